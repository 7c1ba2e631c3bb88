/*
 * Tests whether a position's angulation lies within an inclusive tolerance of a target: a target
 * of 10 with a tolerance of 2 accepts 8 to 12 but not 12.5, and a negative tolerance accepts
 * nothing.
 */
package app.monitor.tracking

import app.dental.Positioned
import kotlin.math.abs

internal class WithinToleranceCheck(
    private val targetDegrees: Float,
    private val toleranceDegrees: Float
) : Function1<Positioned, Boolean> {
    override fun invoke(positioned: Positioned): Boolean {
        return abs(positioned.angulation() - targetDegrees) <= toleranceDegrees
    }
}
