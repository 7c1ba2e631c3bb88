package geometry

import app.dental.Tooth2
import kotlin.math.cos

/**
 * Vertical gaps between facing upper and lower teeth, in 0..1 image units. Upper tooth 1x faces
 * lower tooth 4x and upper 2x faces lower 3x, tooth by tooth (11 faces 41, 23 faces 33, ...).
 */
class JawSpacingCalculator {

    /**
     * Gap from the bottom of [upper] to the top of each lower tooth facing it, corrected for the
     * view angle in degrees (a tilted view shortens the visible gap). Negative gaps (overlap) are
     * kept.
     */
    fun gaps(upper: Tooth2, lowerTeeth: List<Tooth2>, angle: Float): Sequence<Float> {
        val facing = facingLabel(upper.name)
        val correction = cos(Math.toRadians(angle.toDouble())).toFloat().takeIf { it > 0.1f } ?: 1f
        return lowerTeeth.asSequence()
            .filter { it.name == facing }
            .map { (it.pos.top - upper.pos.bottom) / correction }
    }

    companion object {
        @JvmField
        val upperLabels: List<Float> = listOf(11f, 12f, 13f, 14f, 15f, 16f, 17f, 21f, 22f, 23f, 24f, 25f, 26f, 27f)

        @JvmField
        val lowerLabels: List<Float> = listOf(41f, 42f, 43f, 44f, 45f, 46f, 47f, 31f, 32f, 33f, 34f, 35f, 36f, 37f)

        private fun facingLabel(upper: Float): Float = if (upper < 20f) upper + 30f else upper + 10f
    }
}
