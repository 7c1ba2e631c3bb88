package app.dispatch6

import app.capture.ScanTask
import app.capture.ScanType
import app.dental.Appliance3
import app.dental.CenterLeft
import app.dental.CenterLeftLeft
import app.dental.CenterRight
import app.dental.CenterRightRight
import app.dental.Closed3
import app.dental.NamedCenterFrontSimple
import app.dental.NamedDownFront
import app.dental.NamedUpFront
import app.dental.Occlusal3
import app.dental.Open3
import app.dental.ResolvedPosition
import app.dental.ReviewItem

/**
 * Turns the app's scan steps (app.capture.ScanTask) into the capture library's steps
 * (app.dental.ReviewItem), which BaseScanPresenter hands to the scan screen. A library step
 * carries the app step's code as its name: the capture results come back under that name
 * (ReviewItem.stepCode), and the presenter finds the app step by it.
 *
 * A step code names the mouth and the view, dash-separated, with "-in" at the end when the
 * aligners are worn (the demo scan's codes: photo "c-c-f", "o-c-ll", "oc-u-f", ...; scanbox and
 * hybrid "h-c-c", "h-o-c", "h-oc-f", "h-o-c-in"):
 * - a photo step is taken by hand with the guide graphic of its view (the library's flagged views):
 *   u UpFront, d DownFront, and on the centre line f CenterFront, l CenterLeft, ll CenterLeftLeft,
 *   r CenterRight, rr CenterRightRight;
 * - a scanbox or hybrid step is a guided capture of its mouth position (StepBuilder runs it with
 *   positioned guides): "-in" Appliance, c Closed, o Open, oc Occlusal.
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

    /**
     * [toSdkSteps] under the name the tutorial's step launcher calls, for the steps that
     * ModelConverter.collectFromUnion* collect (ScanTasks, untyped).
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun convert(steps: List<*>, resolveDone: Boolean): List<ReviewItem> = toSdkSteps(steps as List<ScanTask>, resolveDone)

    /** The library step of [step]. */
    @JvmStatic
    fun toSdkStep(step: ScanTask): ReviewItem {
        val code = step.title
        val parts = code.removeSuffix("-in").split('-').let { if (it.firstOrNull() == "h") it.drop(1) else it }
        if (step.scanType == ScanType.PHOTO) {
            val vertical = parts.getOrNull(1)
            return when {
                vertical == "u" -> NamedUpFront(code)
                vertical == "d" -> NamedDownFront(code)
                else -> when (parts.getOrNull(2)) {
                    "l" -> CenterLeft(code)
                    "ll" -> CenterLeftLeft(code)
                    "r" -> CenterRight(code)
                    "rr" -> CenterRightRight(code)
                    else -> NamedCenterFrontSimple(code)
                }
            }
        }
        return when {
            code.endsWith("-in") -> Appliance3(code)
            parts.firstOrNull() == "o" -> Open3(code)
            parts.firstOrNull() == "oc" -> Occlusal3(code)
            else -> Closed3(code)
        }
    }
}
