package app.util

import app.capture.Box
import app.capture.Hybrid
import app.capture.Photo
import app.capture.Scan
import app.capture.ScanTask
import app.capture.UploadStatus
import app.ids.RandomUuidProvider

/** A fresh photoset id for a scan whose id the server already holds (a random UUID). */
fun newPhotosetId(): String = RandomUuidProvider.RANDOM_UUID() as String

/** The scan with the captured file of [step] (the step of the same order) set to [status]. */
fun Scan.withStepStatus(step: ScanTask, status: UploadStatus): Scan =
    copy(steps = steps.map { if (it.order == step.order) it.withStatus(status) else it })

private fun ScanTask.withStatus(status: UploadStatus): ScanTask = when (this) {
    is Photo -> copy(capture = capture?.copy(uploadState = status))
    is Hybrid -> copy(capture = capture?.copy(uploadState = status))
    is Box -> copy(capture = capture?.copy(uploadState = status))
    else -> this
}
