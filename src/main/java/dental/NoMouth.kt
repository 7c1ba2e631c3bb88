package dental

import app.dental.DetectionRecordBase

/** No mouth (retractor tube) was found in the frame, so nothing else was analysed. */
object NoMouth : DetectionRecordBase() {
    override fun toString() = "NoMouth"
}
