package app.viewmodel

import app.flow2.ActionDispatcher
import android.net.Uri
import app.events.Contact
import app.events.GoToVideo
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

suspend fun MessageDoctorViewModel.shareFile(
    contact: Contact
) {
    // No patient or a null file ends silently, with no event posted.
    val patient = fetchRecords() ?: return
    val file = uploadRepository.getOrDownloadFile(patient, contact.attachmentUrl, false, ActionDispatcher(this, 2))
    if (file != null) {
        postEvent(GoToVideo(Uri.fromFile(file)))
    }
}

/**
 * The share of a contact's attachment (DispatchStatusLambda, ordinal 8), as a launch block on the
 * view model's scope: the job it makes is kept in pendingJob.
 */
class ShareFileCoroutine(
    private val contact: Contact,
    private val viewModel: MessageDoctorViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.shareFile(contact)
}
