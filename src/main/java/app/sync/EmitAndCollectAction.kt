/*
 * Emits a single Unit straight away, then forwards every value of the wrapped flow, so collectors
 * get a signal before the flow produces anything.
 */
package app.sync

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class EmitAndCollectAction(val flow : Flow<Unit>) {
    suspend operator fun invoke(collector: FlowCollector<Unit>) {
        collector.emit(Unit)
        collector.emitAll(flow)
    }
}
