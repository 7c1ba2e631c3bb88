package app.storage

import app.capture.Scan

/**
 * The step state of a scan that has a step pending but none to take now (its upload is still
 * running): UploadStateMachine's PendingScan. Not ready (StepState.isReady).
 */
data class UploadStateRunning(@JvmField val scan: Scan) : StepState()

/** The name UploadStateMachine gives the state. */
typealias PendingScan = UploadStateRunning
