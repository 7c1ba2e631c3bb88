package app.viewmodel

import app.flow2.ActionDispatcher
import android.net.Uri
import app.events.Contact
import app.events.GoToVideo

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
