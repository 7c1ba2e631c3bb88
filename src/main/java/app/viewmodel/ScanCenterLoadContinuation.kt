/*
 * Retries sending for the fetched patient to centerId and returns early if there is no patient.
 * Logout starts an upload, Maintenance starts a download, Success does nothing, and any other
 * result posts Refresh.
 */
package app.viewmodel

import app.events.Refresh
import app.storage.CancelResult

internal suspend fun loadScanCenter(model: AdditionalScanCenterViewModel, centerId: Int) {
    val entity = model.fetchPatient() ?: return

    val result = model.repository.retrySend(entity, centerId)

    when (result) {
        CancelResult.Logout -> model.startUpload()
        CancelResult.Maintenance -> model.startDownload()
        CancelResult.Success -> Unit
        else -> model.postEvent(Refresh.INSTANCE)
    }
}
