package app.status

import app.di.AppointmentEvent
import app.di.SimpleState

/**
 * The booking screen's load state for the stored slots ([SyncViewModel.combinedState]): a slot
 * list gives success, or empty when it holds none; anything else gives no state.
 */
fun Any?.asLoadState(): AppointmentEvent? = when {
    this !is List<*> -> null
    isEmpty() -> SimpleState.empty
    else -> SimpleState.success
}

/** The network flag as a load state: set while a network call runs (loading), else idle. */
fun Boolean.asLoadState(): AppointmentEvent? = if (this) SimpleState.loading else SimpleState.idle
