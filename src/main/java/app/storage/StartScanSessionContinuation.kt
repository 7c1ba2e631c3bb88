package app.storage

import app.capture.Scan
import app.capture.ScanTask

/**
 * The step state of a scan whose next step to take is [step], the first without a result:
 * UploadStateMachine's NextStepRequest. Ready (StepState.isReady).
 */
data class StartScanSessionContinuation(@JvmField val scan: Scan, @JvmField val step: ScanTask) : StepState()

/** The name UploadStateMachine gives the state. */
typealias NextStepRequest = StartScanSessionContinuation
