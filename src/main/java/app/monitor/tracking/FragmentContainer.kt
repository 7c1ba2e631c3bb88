package app.monitor.tracking

import app.dental.GateSide
import app.logging.ClinicLogger
import app.logging.DefaultConfig
import offsets.OffsetProvider

/**
 * The aligner controller's target planner: the tracker view it drives (the AR scene over the
 * camera) and the controller reference that the placed-targets callback needs. started: the
 * targets query ran for this step; visible: the targets are shown; occlusal: the step is an
 * occlusal one.
 */
class FragmentContainer(@JvmField val controllerRef: ControllerRef, @JvmField val view: TrackerView) {
    @JvmField
    var started = false
    @JvmField
    var visible = false
    @JvmField
    var occlusal = false
    @JvmField
    val logger: ClinicLogger = DefaultConfig
    /** The factors the placed targets' angulation is scaled by (AlignerController.sortTargets). */
    @JvmField
    val offsetProvider: OffsetProvider = OffsetProvider

    /** The scan presenter's names: the tracker view, and whether the targets query has started. */
    val trackerView: TrackerView
        get() = view
    var active: Boolean
        get() = started
        set(value) {
            started = value
        }

    /**
     * Shows the aperture cue of [step] (a ShowApertureInstruction number: 1 close, 2 open more,
     * 3 open less, 4 and 5 occlusal up and down, 6 occlusal open more) on the tracker view: the
     * open arrows for the opening ones, the close arrows for the closing ones, none for the
     * occlusal tilts (AlignerController.onMovement).
     */
    fun showStep(step: Int) {
        view.setMode(
            when (step) {
                2, 6 -> GateSide.Open
                1, 3 -> GateSide.Close
                else -> GateSide.None
            }
        )
    }

    /** The planner moved to [step] (the bite opened: StateTransitionHandler.onBiteOpen). */
    fun setStep(step: Int) = showStep(step)

    companion object {
        /** Adds [items] at the end of [target] (AlignerController builds its ordered targets so). */
        @JvmStatic
        fun appendAll(target: MutableList<Any?>, items: List<*>) {
            target.addAll(items)
        }
    }
}
