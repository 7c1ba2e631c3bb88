package app.scan

import app.callback.ResultCallback
import app.scan.controller.RestartCommand
import app.scan.controller.ScanController
import app.transfer.TransferLog

/*
 * The scan host and scan engine members under the names the pause menu (StateCollector) calls
 * them by.
 */

/** Hands the chosen teeth preview mode to the scan host, which keeps it for the patient. */
fun ResultCallback.log(mode: TransferLog) = onFrameReady(mode)

/** The scan engine takes the pause menu's commands itself. */
val ScanController.commands: ScanController
    get() = this

/**
 * Reset: the session is ended as between steps (resetSession: timing kept, players and tracking
 * cleared), and the stage starts again from its first step.
 */
fun ScanController.dispatch(command: RestartCommand) {
    resetSession()
    stepIndex = 0
    showCurrentStep()
}
