/*
 * Writes an incoming value into a shared state holder, with kind choosing how. Kind 0 stores the
 * switch's on or off value, kind 1 stores a possibly null list, and any other kind stores a copy
 * of a Configuration.
 */
package app.dispatch2

import android.content.res.Configuration
import app.collect.StateHolder
import app.toggle.SwitchState

class StateUpdater(
    val state: StateHolder<Any?>?,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val switchState = p1 as SwitchState
                // The switch and configuration branches need a non-null holder; only the list
                // branch tolerates a null one.
                state!!.value = if (switchState.isOn) switchState.onValue else switchState.offValue
            }

            1 -> {
                val list = p1 as List<*>?
                state?.value = list
            }

            else -> {
                // Copying means later changes to the caller's Configuration object do not reach
                // the stored value.
                val configuration = Configuration(p1 as Configuration)
                state!!.value = configuration
            }
        }
    }
}
