/*
 * Sends an event for the scan again and again, passing back the reference id returned each time.
 * Depending on each outcome it starts an upload, starts a download or emits a refresh.
 */
package app.viewmodel

import app.storage.CancelResult
import kotlin.jvm.internal.Ref

// Sends events until no further reference id comes back or a refresh has been triggered.
private suspend fun ScanDetailGalleryViewModel.notificationRefreshJob() {
    val localRefId = Ref.ObjectRef<String?>()
    val stopFlag = Ref.BooleanRef()
    // Without patient records, nothing is sent.
    val patient = fetchRecords() ?: return
    // The first call passes a null reference id.
    var result = dataRepository.sendEvent(scanId, localRefId.element, patient)

    do {
        val outcome = result.first
        val refId = result.second

        when (outcome) {
            CancelResult.SUCCESS -> {
                localRefId.element = refId
                stopFlag.element = refId == null
            }

            CancelResult.UPLOAD_SCAN_REF_ID -> {
                startUpload()
            }

            CancelResult.UPLOAD_WS -> {
                refreshTrigger.emit(true)
                startDownload()
            }

            else -> {
                refreshTrigger.emit(true)
            }
        }

        // UPLOAD_SCAN_REF_ID changes neither the flag nor the id. The loop then resends the same
        // id unless refreshTrigger already holds true.
        if (stopFlag.element || refreshTrigger.value) {
            break
        } else {
            result = dataRepository.sendEvent(
                scanId,
                localRefId.element,
                patient
            )
        }
    } while (true)
}
