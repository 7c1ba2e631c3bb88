/*
 * Kind 0 treats scrollState as a BaseTab, any other as a TabGroup. Only an enabled node with a
 * non-null source starts a PressHandler with the scope and velocity.
 */
package ui.scroll

import app.coroutines.ScopeRunner
import app.geometry.Velocity
import app.gesture.ScrollScope

internal class ScrollSettleSuspend(
    private val kind: Int,
    private val scrollState: PressableNode
) {
    suspend fun invoke(p1: ScrollScope, p2: Velocity) {
        val velocity = p2.value
        val node = when (this.kind) {
            0 -> scrollState as BaseTab
            else -> scrollState as TabGroup
        }
        if (node.enabled) {
            val source = node.source
            if (source != null) {
                ScopeRunner.run(PressHandler(p1, velocity, source, node, null))
            }
        }
    }
}
