package app.scan

import app.scan5.ScanInstruction

// The instructions without parameters that the scan log (SnapshotCollectJob) writes under the
// codes 7, 8, 9 and 11 of its instruction column; each is one fixed message to the patient.

object CodeSevenInstruction : ScanInstruction {
    override fun toString(): String = "CodeSevenInstruction"
}

object CodeEightInstruction : ScanInstruction {
    override fun toString(): String = "CodeEightInstruction"
}

object CodeNineInstruction : ScanInstruction {
    override fun toString(): String = "CodeNineInstruction"
}

object CodeElevenInstruction : ScanInstruction {
    override fun toString(): String = "CodeElevenInstruction"
}
