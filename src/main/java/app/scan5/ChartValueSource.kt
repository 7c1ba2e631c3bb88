/*
 * Supplies a value on demand, chosen by type: type 0 gives a random float inside a range taken
 * from the first step's positions, or null when there is no step or the step is an EnumState; any
 * other type builds a new AlignerController from the presenter's context, session state,
 * navigation helper, back callback, lifecycle owner and bridge.
 */
package app.scan5

import app.monitor.tracking.AlignerController
import app.tutorial2.EnumState
import app.tutorial2.SingletonStateA
import app.tutorial2.SingletonStateC
import app.tutorial2.SingletonStateD
import app.tutorial2.SingletonStateE
import app.tutorial2.SingletonStateF
import app.tutorial2.TiltLeftRightGuide
import app.tutorial2.SingletonStateD.INSTANCE as SingletonStateD
import app.tutorial2.SingletonStateE.INSTANCE as SingletonStateE
import app.tutorial2.TiltLeftRightGuide.INSTANCE as TiltLeftRightGuide
import kotlin.random.Random

class ChartValueSource(val scanPresenter: ScanPresenter, val type: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (type) {
            0 -> {
                var value: Float? = null
                val step = scanPresenter.firstStep
                if (step != null) {
                    // Steps A, F and C drop both end positions from the range.
                    val inner = step == SingletonStateA || step == SingletonStateF || step == SingletonStateC

                    val pos = step.positions
                    // Range of positions the random value is picked from.
                    val range = if (inner) {
                        // For positions [0, 10, 20, 30] this gives 10..20.
                        pos[1]..pos[pos.size - 2]
                    } else {
                        when (step) {
                            TiltLeftRightGuide -> pos.first()..pos.last()
                            // D keeps the first position but drops the last, while E below drops
                            // the first and keeps the last.
                            SingletonStateD -> pos.first()..pos[pos.size - 2]
                            SingletonStateE -> pos[1]..pos.last()
                            is EnumState -> null
                            else -> throw NoWhenBranchMatchedException()
                        }
                    }
                    if (range != null) {
                        // nextDouble picks a value from the start up to but not including the end,
                        // and needs the start to be below the end.
                        value = Random.nextDouble(range.start.toDouble(), range.endInclusive.toDouble()).toFloat()
                    }
                }
                value
            }
            else -> AlignerController(
                scanPresenter.context,
                scanPresenter.sessionState,
                scanPresenter.navigationHelper,
                scanPresenter.navigator.backCallback,
                scanPresenter.lifecycleOwner,
                scanPresenter.bridge
            )
        }
    }
}
