package app.viewmodel

import app.events.GoToSendAttachment
import kotlinx.coroutines.CoroutineScope
import java.io.File

/**
 * A picked file that passed the size and type checks (MessageDoctorViewModel.attachFile) goes to
 * the attachment send screen, which uploads it with the draft text; the screen is opened for the
 * conversation's user (GoToSendAttachment's patient id is the EXTRA_PATIENT_ID the send screen
 * reads).
 */
class UploadAttachmentTask(
    private val viewModel: MessageDoctorViewModel,
    private val file: File,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.postEvent(GoToSendAttachment(file, viewModel.userId))
    }
}
