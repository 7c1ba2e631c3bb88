package app.scan5

import app.dental.DetectionData

/**
 * The state of the frame checks while a scan step runs (LabelViewModel.setState). Detecting,
 * Positioning, Guiding and Capturing count as settled; a RequestResult ends the step, and
 * Interrupted, Stalled and Cancelled leave it.
 */
sealed class ScanState : ScanInstruction

object Detecting : ScanState()

class Positioning : ScanState()

class Guiding : ScanState()

class Capturing : ScanState()

/** The end of a step: whether a frame was captured, and that frame (null when none was). */
data class RequestResult(val success: Boolean, val capture: DetectionData?) : ScanState()

object Interrupted : ScanState()

object Stalled : ScanState()

object Cancelled : ScanState()
