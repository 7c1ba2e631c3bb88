package app.mapping

import app.capture.Box
import app.capture.Hybrid
import app.capture.Photo
import app.capture.ScanTask

/**
 * The step as the upload machine starts it again once the scan's files were removed
 * (ScanStore.updatePlanningState): the same step (id, title, index) with no capture.
 */
fun ScanTask.toMachine(): ScanTask = when (this) {
    is Photo -> copy(capture = null)
    is Box -> copy(capture = null)
    is Hybrid -> copy(capture = null)
    else -> this
}
