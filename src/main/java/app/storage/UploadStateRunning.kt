package app.storage

import app.capture.Scan

/**
 * The step state of a scan that has a step pending but none to take now (its upload is still
 * running): UploadStateMachine's PendingScan. Not ready (StepState.isReady).
 * The first commit's RequestHolder extends it with ScanRecord's constructor and getters: a scan's
 * step to take (ScanRecord) is this state too, so ModelConverter and isReady take it under this name.
 */
open class UploadStateRunning(@JvmField val scan: Scan) : StepState() {
    override fun equals(other: Any?): Boolean = other?.javaClass == javaClass && (other as UploadStateRunning).scan == scan

    override fun hashCode(): Int = scan.hashCode()

    override fun toString(): String = "UploadStateRunning(scan=$scan)"
}

/** The name UploadStateMachine gives the state. */
typealias PendingScan = UploadStateRunning
