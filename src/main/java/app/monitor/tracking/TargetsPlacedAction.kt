package app.monitor.tracking

import app.scan5.ScanPresenter

/**
 * Kind 0 of ViewActionDispatcher, moved here unchanged (its other kinds are Compose internals):
 * the targetsPlaced callback that AlignerController hands to the TrackerView with the placements.
 */
internal class TargetsPlacedAction(private val receiver: ControllerRef) : () -> Unit {
    override fun invoke() {
        val controller = receiver.controller
        // The step ends only when no aligner remains: media stops, tracking is disabled,
        // and completion feedback plays with a follow-up callback.
        if (controller.alignerList.isEmpty()) {
            val presenter = controller.scope.target as ScanPresenter
            presenter.getMediaController().stop()
            val trackingSession = presenter.navigator.scanner.trackingSession
            // Tracking session may be absent; the rest still runs without it.
            if (trackingSession != null) {
                trackingSession.trackingEnabled = false
            }
            controller.feedback.playInput(
                TutorialInput.StepCompleted,
                ViewActionDispatcherCallback(controller, 0)
            )
        }
    }
}
