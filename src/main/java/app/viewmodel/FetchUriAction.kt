/*
 * Asks the update repository's remote source for the APK url and posts an event opening that
 * download page; with no url, nothing is posted.
 */
package app.viewmodel

import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import app.events.GoToApkDownloadPage

class FetchUriAction(private val viewModel: ForceUpdateViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val apkUrl = viewModel.updateRepository.remoteSource.getApkUrl()
        if (apkUrl != null) {
            val uri = Uri.parse(apkUrl)
            if (uri != null) {
                viewModel.postEvent(GoToApkDownloadPage(uri))
            }
        }
    }
}
