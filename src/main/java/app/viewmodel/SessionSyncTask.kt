/*
 * Resends a message session for the current patient: Success does nothing, Logout starts an
 * upload, and any other result posts Pause.
 */
package app.viewmodel

import app.storage.CancelResult
import app.events.Pause

internal suspend fun MessageDoctorViewModel.syncSession(sessionId: Int) {
    // Without a patient record, nothing is sent and no event is posted.
    val patient = fetchRecords() ?: return
    when (doctorRepository.retrySend(patient, sessionId)) {
        CancelResult.Success -> Unit
        CancelResult.Logout -> startUpload()
        else -> postEvent(Pause.INSTANCE)
    }
}
