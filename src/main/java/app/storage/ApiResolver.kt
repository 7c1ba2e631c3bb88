package app.storage

import app.capture.Scan

/**
 * The step states that wait for a date before a step can be taken (Scheduled): not ready
 * (StepState.isReady); ModelConverter reads their scan.
 */
abstract class ApiResolver : StepState() {
    abstract val scan: Scan
}
