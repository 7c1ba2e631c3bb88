package app.viewmodel

import app.storage.CancelResult
import app.events.Logout
import com.h43.jalrarix.pres.viewmodel.impl.NotificationCenterViewModel

private suspend fun NotificationCenterViewModel.syncNotifications(sessionId: Int) {
    val patient = fetchRecords() ?: return
    // Pending starts a download here; any other unlisted outcome posts Logout.
    when (notificationRepository.retrySend(patient, sessionId)) {
        CancelResult.Success -> Unit
        CancelResult.Logout -> startUpload()
        CancelResult.Maintenance -> startDownload()
        else -> postEvent(Logout.INSTANCE)
    }
}
