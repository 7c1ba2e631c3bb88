package app.flow

import app.scan.ui2.ScanResultFragment
import app.scan6.ScanSession
import kotlinx.coroutines.flow.FlowCollector
import vision.detection.EmptyDetection

/**
 * Collector of a screen's flow, selected by [kind]. Kind 5: the face detector's results of a
 * [ScanResultFragment] - while its session waits for the photo, the controls show only with a face
 * in the frame.
 */
class StateCollector(val kind: Int, val owner: Any?) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            5 -> {
                val fragment = owner as ScanResultFragment
                val session = fragment.scene ?: return
                if (session.state != ScanSession.STATE_READY) return
                if (value == null || value === EmptyDetection) {
                    fragment.hideControls()
                } else {
                    fragment.showControls()
                }
            }
            else -> throw IllegalArgumentException("No collector of kind $kind")
        }
    }
}
