/*
 * Coroutine body that takes what the presenter's fetchPatient returns, gets or downloads the
 * message's file for that result's backing account, logs the file's URI and opens it in
 * VideoActivity.
 */
package app.flow2

import android.net.Uri
import app.di.AppointmentDetails as MessageFile
import com.h43.jalrarix.ui.message.MessageFragment
import com.h43.jalrarix.ui.video.VideoActivity
import kotlinx.coroutines.CoroutineScope

class MessageAttachmentOpener(
    private val message: MessageFile,
    private val presenter: MessagePresenterImpl,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val attachment = presenter.fetchPatient()
        val filename = message.filename
        // With no result nothing is downloaded or opened.
        if (attachment == null) {
            return
        }
        val file = presenter.patientRepo2.getOrDownloadFile(attachment.backingAccount, filename, false, ActionDispatcher(presenter, 0))
        // A null file ends the call quietly, and the dialogs are not cleared.
        if (file != null) {
            val uri = Uri.fromFile(file)
            val messageFragment = presenter.scope as MessageFragment
            messageFragment.logger.i { "Opening video $uri" }
            VideoActivity.start(messageFragment.requireContext(), uri)
            (presenter.scope as MessageFragment).clearDialogs()
        }
    }
}
