package app.sync

import app.worker.progress.ProgressReporter

/**
 * The APK download of an app update, as the update worker asks for it. The business module's
 * seventh binding resolves the container's AppUpdateChecker under this type (ServiceFactory
 * index 7), so both names give the one instance.
 */
interface ApkRepository {
    suspend fun checkForUpdate(reporter: ProgressReporter): Result<Any?>
}
