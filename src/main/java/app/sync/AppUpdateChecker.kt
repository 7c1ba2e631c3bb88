/*
 * Checks for an app update by resolving a FileStore from the Kodein container and handing the
 * caller's progress reporter to its fetchResult call.
 */
package app.sync

import app.domain.user.ConfigProvider
import app.di2.KodeinAwareImpl
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.KodeinAware
import app.storage.FileStore
import app.worker.progress.ProgressReporter
import com.github.salomonbrys.kodein.instance

class AppUpdateChecker(kodein: KodeinAwareImpl) : KodeinAware, ApkRepository {

    override val kodein: Kodein = kodein

    val appUpdateStore: ConfigProvider = kodein.instance()
    val remoteStore: FileStore = kodein.instance()

    /**
     * The store's Result is returned as is, with no caching or mapping here.
     */
    override suspend fun checkForUpdate(reporter: ProgressReporter): Result<Any?> {
        return remoteStore.fetchResult(reporter)
    }
}
