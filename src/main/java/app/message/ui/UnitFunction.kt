/*
 * Provides a zero-argument callback that returns Unit. The companion keeps four shared instances
 * that differ only in mode and pass arity 0 to Lambda, matching Function0.
 */
package app.message.ui

import kotlin.jvm.internal.Lambda

// No-op callback: every mode just returns Unit
class UnitFunction(
    arity: Int, val mode: Int
) : Lambda<Unit>(arity), Function0<Unit> {

    override fun invoke(): Unit {
        return when (mode) {
            0 -> Unit
            1 -> Unit
            2 -> Unit
            else -> Unit
        }
    }

    companion object {
        val ZERO = UnitFunction(0, 0)
        val ONE = UnitFunction(0, 1)
        val TWO = UnitFunction(0, 2)
        val THREE = UnitFunction(0, 3)
    }
}
