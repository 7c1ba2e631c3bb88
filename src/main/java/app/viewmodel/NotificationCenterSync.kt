package app.viewmodel

import app.events.Logout
import com.h43.jalrarix.pres.viewmodel.impl.NotificationCenterViewModel

private suspend fun NotificationCenterViewModel.syncNotifications(sessionId: Int) {
    val patient = fetchRecords() ?: return
    // Pending starts a download here; any other unlisted outcome posts Logout.
    when (notificationRepository.retrySend(patient, sessionId)) {
        UploadOutcome.Resolved -> Unit
        UploadOutcome.NeedsUpload -> startUpload()
        UploadOutcome.Pending -> startDownload()
        else -> postEvent(Logout)
    }
}
