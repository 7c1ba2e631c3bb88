/*
 * Provides two single-argument functions chosen by kind: kind 0 accepts a PlacementScope and does
 * nothing, and any other kind rebuilds a Viewport from a saved list.
 */
package ui.layout

import kotlin.jvm.internal.Lambda
import measuring.PlacementScope

class ValueMapper(i: Int, val kind: Int) : Lambda<Any?>(i), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // The cast throws ClassCastException for any argument that is not a
                // PlacementScope.
                p1 as PlacementScope
                Unit
            }
            else -> {
                // Restores the state from the saved [indices, offsets] pair.
                val list = p1 as List<*>
                // The order must match GridSpanMeasurer, which saves indices first and offsets
                // second.
                Viewport(list[0] as IntArray, list[1] as IntArray)
            }
        }
    }

    companion object {
        @JvmField
        val ignore = ValueMapper(1, 0)

        @JvmField
        val restoreState = ValueMapper(1, 1)
    }
}
