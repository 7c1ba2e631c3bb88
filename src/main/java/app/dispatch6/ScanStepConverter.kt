package app.dispatch6

import app.capture.ScanTask
import app.capture.ScanType
import app.dental.Appliance3
import app.dental.ApplianceItem
import app.dental.CenterLeft
import app.dental.CenterRight
import app.dental.Closed3
import app.dental.ClosedStatus
import app.dental.NamedCenterFrontSimple
import app.dental.NamedDownFront
import app.dental.NamedUpFront
import app.dental.Occlusal3
import app.dental.OcclusalStatus
import app.dental.Open3
import app.dental.OpenStatus
import app.dental.ResolvedPosition
import app.dental.ReviewItem

/**
 * Turns the app's scan steps (app.capture.ScanTask) into the capture library's steps
 * (app.dental.ReviewItem), which BaseScanPresenter hands to the scan screen. A library step
 * carries the app step's code (its title) as its name: the capture results come back under that
 * name (ReviewItem.stepCode), and the presenter finds the app step by it.
 *
 * The library kind follows the step's type and the position its code names:
 * - a photo step is a guided photo (StepBuilder runs it with positioned guides): a code ending in
 *   "-in" (taken with the aligners in) or naming the appliance gives Appliance, one naming
 *   "open" Open, "occlusal" Occlusal, any other Closed;
 * - a hybrid step is the video kind of the same positions (ApplianceItem, OpenStatus,
 *   OcclusalStatus, ClosedStatus);
 * - a scanbox step is a framed view: "up"/"upper" UpFront, "down"/"lower" DownFront, "left"
 *   CenterLeft, "right" CenterRight, any other CenterFront.
 */
object ScanStepConverter {

    /**
     * The library steps of [steps], in their order. With [resolveDone], a step that already has
     * a result (an upload item) is handed over as already reviewed (ResolvedPosition), so the
     * capture flow passes over it when a scan is resumed.
     */
    @JvmStatic
    fun toSdkSteps(steps: List<ScanTask>, resolveDone: Boolean): List<ReviewItem> = steps.map { step ->
        val item = toSdkStep(step)
        if (resolveDone && step.uploadItem != null) ResolvedPosition(item) else item
    }

    /** The library step of [step]. */
    @JvmStatic
    fun toSdkStep(step: ScanTask): ReviewItem {
        val code = step.title
        val name = code.lowercase()
        val appliance = name.endsWith("-in") || "appliance" in name
        return when (step.scanType) {
            ScanType.PHOTO -> when {
                appliance -> Appliance3(code)
                "open" in name -> Open3(code)
                "occlusal" in name -> Occlusal3(code)
                else -> Closed3(code)
            }
            ScanType.HYBRID -> when {
                appliance -> ApplianceItem(code)
                "open" in name -> OpenStatus(code)
                "occlusal" in name -> OcclusalStatus(code)
                else -> ClosedStatus(code)
            }
            else -> when {
                "up" in name -> NamedUpFront(code)
                "down" in name || "lower" in name -> NamedDownFront(code)
                "left" in name -> CenterLeft(code)
                "right" in name -> CenterRight(code)
                else -> NamedCenterFrontSimple(code)
            }
        }
    }
}
