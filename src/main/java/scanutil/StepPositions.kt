package scanutil

import app.dental.ParcelableBase
import app.dental.ReviewItem
import app.util3.slot

/**
 * The mouth position of a scan step, as the review pager groups and names its pages (open,
 * closed, occlusal, appliance; any other step answers None).
 */
object StepPositions {
    @JvmStatic
    fun positionOf(step: ReviewItem): ParcelableBase = step.unwrap().slot()
}
