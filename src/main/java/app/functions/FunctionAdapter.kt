/*
 * Dispatches a two-argument call by caseIndex and casts both arguments and the receiver to the
 * types that case expects, so a wrong type throws ClassCastException. Case 0 and the default case
 * delegate directly. Case 1 computes a flag and stores it, and case 2 builds an array with one
 * position per lane.
 */
package app.functions

import androidx.compose.ui.platform.AndroidComposeView

class FunctionAdapter(
    private val caseIndex: Int,
    private val receiver: Any?
) : Function2<Any?, Any?, Any?> {

    override fun invoke(a: Any?, b: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val p0 = a as String
                @Suppress("UNCHECKED_CAST")
                val p1 = b as () -> Any?
                return (receiver as Qa.d_2).b(p0, p1)
            }
            1 -> {
                val p0 = a as fg.g_2
                val p1 = (b as Number).toInt()
                val target = receiver as jg.j_2
                // Because && short-circuits, h(p1) is called only when i(p1) is false; the same
                // value is written to target.b and returned.
                var result2 = !p0.i(p1) && p0.h(p1).c()
                target.b = result2
                return result2
            }
            2 -> {
                var p0 = (a as Number).toInt()
                val p1 = (b as Number).toInt()
                val rec = receiver as w0.y_2
                val currentLaneResult = IntArray(p1)
                // When this check passes, every lane gets p0.
                if (((rec.b.value as w0.n_2).h.s(p0))) {
                    currentLaneResult.fill(p0)
                    return currentLaneResult
                }

                val groupCopy = rec.c
                groupCopy.r(p0 + p1)
                val startGroup = groupCopy.x(p0)
                var lastFoundGroup = 0
                // -2 and -1 mark an unknown lane; lookup then starts at lane 0
                if (startGroup != -2 && startGroup != -1) {
                    require(startGroup >= 0) { "Expected positive lane number, got $startGroup instead." }
                    // Clamped so the start lane never exceeds p1.
                    lastFoundGroup = startGroup.coerceAtMost(p1)
                }
                var i = p0
                // Walks the lanes below the start downward. Each t result becomes both the stored
                // entry and the next position; a -1 sets that lane and all lower ones to -1 and
                // ends the walk.
                for (currentLane in (lastFoundGroup - 1) downTo 0) {
                    val parentPos = groupCopy.t(i, currentLane)
                    currentLaneResult[currentLane] = parentPos
                    i = parentPos
                    if (parentPos == -1) {
                        currentLaneResult.fill(-1, toIndex = currentLane)
                        break
                    }
                }
                currentLaneResult[lastFoundGroup] = p0

                // For lanes above the start, positions only move forward: each search begins one
                // past the previous lane's value and stops where i accepts it, capped at Z plus
                // the size of t0. With p1 = 3 and start lane 1, lane 2 searches from p0 + 1.
                for (lane in (lastFoundGroup + 1) until p1) {
                    p0++
                    val end = groupCopy.Z + (groupCopy.t0 as IntArray).size

                    while (p0 < end && !groupCopy.i(p0, lane)) {
                        p0++
                    }
                    if (p0 >= end) {
                        p0 = end
                    }
                    currentLaneResult[lane] = p0
                }
                return currentLaneResult
            }
            else -> {
                val p0 = a as d1.b_2
                val p1 = b as e1.d_2
                return AndroidComposeView.e(receiver as AndroidComposeView, p0, p1)
            }
        }
    }
}
