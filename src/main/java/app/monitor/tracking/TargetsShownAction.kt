package app.monitor.tracking

/**
 * Kind 24 of the merged io.sentry.android.sqlite.DispatchLambda (a_2 in the callers), as its own
 * class: the query AlignerController.toggleTargets hands the tracker view (TrackerView.runQuery),
 * run once the targets have appeared; from then on the shutter step may run.
 */
class TargetsShownAction(private val planner: FragmentContainer) : () -> Unit {
    override fun invoke() {
        planner.controllerRef.controller.renderer.enabled = true
    }
}
