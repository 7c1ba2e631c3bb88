package instruction

import app.media3.PrescanStepType
import app.media3.ScanboxProState

/** A tutorial step: a video, a link or one of the scan instructions below. */
typealias Instruction = PrescanStepType

/**
 * The six scan instructions of the tutorial list, in the order of their video arrays (the preview
 * adapter draws STATE_7..STATE_12 from the same arrays).
 */
object Instructions {
    @JvmField val MAXILLARY: ScanboxProState = ScanboxProState.STATE_7
    @JvmField val MANDIBULAR: ScanboxProState = ScanboxProState.STATE_8
    @JvmField val BITE: ScanboxProState = ScanboxProState.STATE_9
    @JvmField val MAXILLARY_LOADED: ScanboxProState = ScanboxProState.STATE_10
    @JvmField val MANDIBULAR_LOADED: ScanboxProState = ScanboxProState.STATE_11
    @JvmField val BITE_LOADED: ScanboxProState = ScanboxProState.STATE_12
}
