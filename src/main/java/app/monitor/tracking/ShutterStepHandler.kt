/*
 * Runs the shutter step for one target on the aligner held by the controller. It plays the shutter
 * input, marks the target with state 2, then checks the target's shutter angle through the
 * navigation helper.
 */
package app.monitor.tracking

import app.dental.BiteAngle
import app.dental.Positioned
import app.logging.ClinicLogger
import app.logging.DefaultConfig
import app.util.NavigationHelper
import app.stream.TutorialController
import app.stream.WrapperHolder

internal class ShutterStepHandler(
    val controller: WrapperHolder,
    val activityRenderer: NavigationHelper
) {
    var hovering: Boolean = false
    /** The shutter step may run: set once the targets have appeared (TargetsShownAction), cleared at each new step. */
    var enabled: Boolean = false
    val shutterThreshold: Float = 6.25f
    val logger: ClinicLogger = DefaultConfig

    suspend fun runShutterStep(target: Positioned) {
        val aligner = controller.value as AlignerController
        target.toString()
        aligner.feedback.playInput(TutorialInput.Shutter, null)
        AlignerController.setAlignerState(aligner, target, 2)
        // If the check passes, the target gets state 3, and both the current aligner and the
        // sensor timer's target are cleared. A bite target with aligners still listed also plays
        // BiteReopenMouth.
        if (activityRenderer.checkShutter(target.getShutterAngle())) {
            // controller.value is read again rather than reusing aligner, so each branch acts on
            // whatever the holder contains at that point.
            val current = controller.value as AlignerController
            target.toString()
            AlignerController.setAlignerState(current, target, 3)
            current.setAligner(null)
            current.sensorTimer.target = null
            if (target is BiteAngle && current.alignerList.isEmpty().not()) {
                TutorialController.playEvent(current.feedback, ScanEvent.BiteReopenMouth)
            }
        } else {
            // If the check fails, the aligner is also cleared, the error input plays only when the
            // controller is finished, and the target is set back to state 1.
            val current = controller.value as AlignerController
            target.toString()
            current.setAligner(null)
            if (current.finished) {
                current.feedback.playInput(TutorialInput.Error, null)
            }
            AlignerController.setAlignerState(current, target, 1)
        }
    }
}
