/*
 * Uploads a message for the fetched patient record, then maps the upload status to an event or a
 * follow-up upload or download.
 */
package app.viewmodel

import app.storage.UploadStatus
import app.events.ErrorState2
import app.events.Restart

internal suspend fun MessageDoctorViewModel.dispatchResult(path: String) {
    // Without a patient record nothing is uploaded and no event is posted.
    val patient = fetchRecords() ?: return
    val status = messageRepository.uploadMessage(
        patient,
        userId,
        path,
        null,
        ItemPredicates.NO_OP_ACTION_2
    )
    when (status) {
        UploadStatus.Success -> {
            postEvent(ErrorState2.INSTANCE)
            reset()
        }
        UploadStatus.Logout -> startUpload()
        UploadStatus.Maintenance -> startDownload()
        else -> postEvent(Restart.INSTANCE)
    }
}
