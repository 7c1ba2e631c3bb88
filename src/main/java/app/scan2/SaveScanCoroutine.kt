/*
 * Turns a reviewed item into an upload capture, sets the presenter's step when this is the last
 * un-uploaded step, and reports the capture to the listener. Flag results become a single-photo
 * capture built here; boolean and optional-flag values use shared builders; other items give no
 * capture.
 */
package app.scan2

import app.capture.PhotoCaptured
import app.capture.Scan
import app.capture.ScanTask
import app.capture.UploadStatus
import app.dental.BooleanValue
import app.dental.FlagResult
import app.dental.OptionalFlagState
import app.dental.ReviewItem
import app.storage.ScanRecord
import java.io.File
import java.util.Date

suspend fun BaseScanPresenter.saveScan(
    value: ReviewItem,
    imagePaths: List<String>,
    stepPaths: ScanRecord,
    step: ScanTask,
    statuses: List<File>,
    scan: Scan
) {
    val cap = when (value) {
        is FlagResult -> {
            // first() and last() throw if imagePaths or statuses is empty.
            val filepath = imagePaths.first()
            val length = File(filepath).length()
            val status = if (stepPaths.scan.lastStepHasType(step.progress)) {
                UploadStatus.PENDING
            } else {
                UploadStatus.TO_UPLOAD
            }
            PhotoCaptured(
                cDate = Date(),
                filepath = filepath,
                dataFilepath = statuses.last(),
                size = length,
                status = status
            )
        }
        is BooleanValue -> buildScanResult(imagePaths, stepPaths, step, statuses)
        is OptionalFlagState -> buildZippedScanResult(imagePaths, stepPaths, step, statuses)
        else -> null
    }
    // With no capture, only the scan's own pending check decides.
    val hasPendingStep = cap?.status == UploadStatus.PENDING || scan.hasPendingStep()
    val last = scan.steps.findLast {
        it.uploadItem == null
    }
    // findLast returns null when every step has an upload item, so no step matches. On the last
    // step, currentStep becomes 3 if anything is pending, else 4.
    if (step == last) {
        currentStep = if (hasPendingStep) {
            3
        } else {
            4
        }
    }
    cap?.let { captureListener.onUploadStateChanged(step, it) }
}
