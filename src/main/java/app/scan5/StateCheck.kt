/*
 * Tests a list of detection records with a check picked by kind, judged against the label model's
 * mode and filter. Kinds 0 and 1 use isGoodState. Kinds 2 and 3 compare aligner status with
 * currentFilter. Kind 4 and the rest use the shape check. Because all returns true on an empty
 * list, every kind reports true for no items, except kind 3 with no filter and the last kind in
 * mode 0, which both return false.
 */
package app.scan5

import app.dental.DetectionData
import app.dental.DetectionRecordBase
import app.util3.ModifierUtils

class StateCheck(private val kind: Int, private val items: List<DetectionRecordBase>, private val state: LabelViewModel) : () -> Boolean {

    override fun invoke(): Boolean {

        return when (kind) {
            0 -> {
                items.all { it is DetectionData && LabelViewModel.isGoodState(state, it) }
            }
            1 -> {
                items.all { it !is DetectionData || !LabelViewModel.isGoodState(state, it) }
            }
            2 -> {
                items.all { it is DetectionData && (state.currentFilter == null || it.alignerStatus == state.currentFilter) }
            }
            3 -> {
                if (state.currentFilter != null) items.all { (it is DetectionData) && it.alignerStatus != null && it.alignerStatus != state.currentFilter } else false
            }
            4 -> {
                items.all { isGood((it)) }
            }
            else -> {
                // Every item has to be a detection that does not match the current mode
                if (state.mode == 0) false else items.all { it is DetectionData && !isGood(it) }
            }
        }
    }

    private fun isGood(result: DetectionRecordBase): Boolean {
        val it = (result as? DetectionData) ?: return false
        val aiClass = if (state.mode == 0) null else ModifierUtils.classifyShape(it)

        // Mode 0 accepts any detection. In other modes the shape class must equal mode, and in
        // mode 1 the shapeMetrics ratio must lie in 0.25..0.45 (0.3 passes, 0.5 fails); a
        // detection with no metrics passes.
        return state.mode == 0 || aiClass == state.mode && (it.shapeMetrics?.let { detection -> state.mode != 1 || detection.ratio >= 0.25f && detection.ratio <= 0.45f } ?: true)
    }
}
