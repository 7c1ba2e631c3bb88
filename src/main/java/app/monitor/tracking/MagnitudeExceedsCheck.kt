/*
 * Tests whether a position's angulation is larger in size than a threshold, with the sign ignored
 * on both sides; a threshold of -5 accepts 6 or -6 but not 5.
 */
package app.monitor.tracking

import app.dental.Positioned
import kotlin.math.abs

internal class MagnitudeExceedsCheck(
    private val thresholdDegrees: Float
) : Function1<Positioned, Boolean> {
    override fun invoke(positioned: Positioned): Boolean {
        return abs(positioned.angulation()) > abs(thresholdDegrees)
    }
}
