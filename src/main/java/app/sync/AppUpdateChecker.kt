package app.sync

import app.domain.user.ConfigProvider
import com.github.salomonbrys.kodein.KodeinGraph
import app.storage.FileStore
import app.worker.progress.ProgressReporter
import com.github.salomonbrys.kodein.i_2
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.j_2

class AppUpdateChecker(kodein: KodeinGraph) : j_2 {

    val kodein: i_2 = kodein

    val appUpdateStore: ConfigProvider = kodein.instance()
    val remoteStore: FileStore = kodein.instance()

    /**
     * Passes the reporter through and returns the download's Result unchanged.
     */
    suspend fun checkForUpdate(reporter: ProgressReporter): Result<Any?> {
        return remoteStore.download(reporter)
    }

    override fun x0(): i_2 = kodein

}
