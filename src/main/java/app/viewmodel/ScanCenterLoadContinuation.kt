package app.viewmodel

import app.events.Refresh
import app.storage.CancelResult

internal suspend fun loadScanCenter(model: AdditionalScanCenterViewModel, centerId: Int) {
    val entity = model.fetchPatient() ?: return

    val result = model.repository.retrySend(entity, scanId = centerId)

    // FIRST does nothing; any result other than THIRD, FOURTH or FIRST posts Refresh.
    when (result) {
        CancelResult.THIRD -> model.startUpload()
        CancelResult.FOURTH -> model.startDownload()
        CancelResult.FIRST -> Unit
        else -> model.postEvent(Refresh.INSTANCE)
    }
}
