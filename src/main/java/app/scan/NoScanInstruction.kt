package app.scan

import app.scan5.ScanInstruction

/**
 * No instruction on screen: the scan log writes an empty instruction column for it, and the
 * aligner controller's state handler sets it once a bite target is reached.
 */
object NoScanInstruction : ScanInstruction {
    override fun toString(): String = "NoScanInstruction"
}
