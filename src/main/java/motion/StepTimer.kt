package motion

import app.monitor.tracking.StateTransitionHandler

/**
 * The aligner controller's step timer: whether it runs, whether it has run out, and how many
 * ticks it has counted; [owner] is the controller's state handler. Clearing the aligner stops and
 * resets it (AlignerController.setAligner).
 */
class StepTimer(@JvmField val owner: StateTransitionHandler) {
    @JvmField
    var running: Boolean = false

    @JvmField
    var expired: Boolean = false

    @JvmField
    var count: Int = 0
}
