package app.monitor.tracking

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

    companion object {
        /** Adds [items] at the end of [target] (AlignerController builds its ordered targets so). */
        @JvmStatic
        fun appendAll(target: MutableList<Any?>, items: List<*>) {
            target.addAll(items)
        }
    }
}
