/*
 * Emits one Unit first, then relays every value of the given flow.
 */
package app.sync

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

private suspend fun FlowCollector<Unit>.StateEmitter(flow: Flow<Unit>) {
    emit(Unit)
    emitAll(flow)
}
