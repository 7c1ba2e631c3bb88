package app.viewmodel

import app.events.Pause

private suspend fun MessageDoctorViewModel.syncSession(sessionId: Int) {
    val patient = fetchRecords() ?: return
    // Every other outcome, including Pending, posts Pause.
    when (doctorRepository.retrySend(patient, sessionId)) {
        UploadOutcome.Resolved -> Unit
        UploadOutcome.NeedsUpload -> startUpload()
        else -> postEvent(Pause)
    }
}
