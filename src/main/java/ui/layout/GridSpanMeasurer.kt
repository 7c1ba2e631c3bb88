/*
 * Saves a Viewport's scroll position as a two-item list, lane indices first and offsets second,
 * which is the order ValueMapper.restoreState reads back.
 */
package ui.layout

import kotlin.jvm.internal.Lambda
import saveable.SaveScope

class GridSpanMeasurer(i: Int) : Lambda<List<IntArray>>(i), (SaveScope, Viewport) -> List<IntArray> {
    override fun invoke(p1: SaveScope, p2: Viewport): List<IntArray> {
        val scrollPosition = p2.scrollPosition
        return listOf(scrollPosition.indices as IntArray, scrollPosition.offsets as IntArray)
    }

    companion object {
        @JvmField
        val instance = GridSpanMeasurer(2)
    }
}
