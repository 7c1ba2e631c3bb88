/*
 * Modifier node that draws each of the animator's items at its own offset and then draws the
 * node's own content. On attach it stores itself in the animator, and on detach it calls the
 * animator's f. Items with no placement are skipped.
 */
package lazylist

import androidx.compose.foundation.lazy.layout.a_2
import app.util3.LayerDrawing
import drawing.DrawScopeHolder
import drawing.DrawTransform
import modifier.ModifierNode
import node.DrawNode
import node.DrawScope

data class DisplayingDisappearingItemsNode(
    var animator: a_2
) : ModifierNode(), DrawNode {
    override fun onAttach() {
        animator.j = this
    }

    override fun onDetach() {
        animator.f()
    }

    override fun draw(drawScope: DrawScopeHolder) {
        for (item in animator.i) {
            val animationItem = item as AnimationItem
            val placement = animationItem.placement ?: continue
            val offset = animationItem.offset
            val placementOffset = placement.packedSize
            // Both offsets pack x in the high 32 bits and y in the low 32 bits.
            val x = (offset shr 32).toInt().toFloat() - (placementOffset shr 32).toInt()
            val y = (offset and 0xffffffffL).toInt().toFloat() - (placementOffset and 0xffffffffL).toInt()
            ((drawScope as DrawScope).canvasScope.drawContext.transform as DrawTransform).translate(x, y)
            try {
                LayerDrawing.drawLayer(drawScope, placement)
            } finally {
                ((drawScope as DrawScope).canvasScope.drawContext.transform as DrawTransform).translate(-x, -y)
            }
        }
        (drawScope as DrawScope).drawContent()
    }
}
