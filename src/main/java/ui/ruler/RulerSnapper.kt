/*
 * Moves a ruler layout to targetIndex. It first calls onStep with the scope and the index. For a
 * far target it then calls h to jump closer. Finally it runs Animations.e toward j(targetIndex)
 * plus offset through a ScrollCallback.
 */
package ui.ruler

import animation.Animations
import animation.ScrollAnimation
import app.dispatch2.MultiLambda
import kotlin.jvm.internal.u_2
import lazylist.RulerLayout
import q0.DrawScopeRef
import q0.ScrollCallback

class RulerSnapper(
    private val scope: DrawScopeRef,
    private val onStep: MultiLambda,
    private val targetIndex: Int,
    private val layoutInfo: RulerLayout,
    private val offset: Float,
    private val scrollAnimation: ScrollAnimation
) {
    suspend fun snap() {
        onStep.invoke(scope, targetIndex)

        val direction = targetIndex > layoutInfo.k()
        val total = layoutInfo.d() - layoutInfo.k() + 1

        // For example, with k()=10, d()=14 and target 30, direction is true and total is 5. Since
        // 30 > 14 and |30 − 10| = 20 ≥ 3, it jumps.
        val needsTeleport =
            ((direction && targetIndex > layoutInfo.d()) ||
            (!direction && targetIndex < layoutInfo.k())

            ) && kotlin.math.abs(targetIndex - layoutInfo.k()) >= 3

        // Jumps close to the target first so the animation only covers a few items.
        if (needsTeleport) {
            // Continuing the example, the anchor is max(25, 10) = 25. Going backward with target
            // 2, the anchor is min(7, 10) = 7.
            val anchor =
                if (direction) maxOf(targetIndex - total, layoutInfo.k())
                else minOf(targetIndex + total, layoutInfo.k())
            layoutInfo.h(anchor, 0)
        }

        val consumed = u_2()
        Animations.e(layoutInfo.j(targetIndex) + offset, scrollAnimation, ScrollCallback(consumed, scope, 1))
    }
}
