/*
 * Bundles a RectF box, a score and a float-valued name; toString prints it as Tooth.
 */
package app.dental

import android.graphics.RectF

data class Tooth2(
    val pos: RectF,
    val score: Float,
    val name: Float
) {
    override fun toString(): String = "Tooth(pos=$pos, score=$score, name=$name)"
}
