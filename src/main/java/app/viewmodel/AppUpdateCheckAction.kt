/*
 * Downloads the app update as a suspend action, hiding the download control meanwhile, then posts
 * an install event with the APK's uri or, after logging the error, a failure event.
 */
package app.viewmodel

import kotlinx.coroutines.CoroutineScope
import app.events.ShowUpdateFailed as AppUpdateFailed
import app.events.InstallApk
import java.util.concurrent.CancellationException

/**
 * Downloads the new version of the app
 */
class AppUpdateCheckAction(private val viewModel: ForceUpdateViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.downloadVisible.value = false
        try {
            val uri = viewModel.appSettings.downloadAppUpdate()
                ?: throw IllegalStateException("Could not retrieve the app update APK")
            viewModel.postEvent(InstallApk(uri))
        } catch (e: CancellationException) {
            // Cancellation is rethrown so it is not logged or reported as a failed update.
            throw e
        } catch (e: Throwable) {
            viewModel.logger.record(e)
            viewModel.postEvent(AppUpdateFailed)
        } finally {
            viewModel.downloadVisible.value = true
        }
    }
}
