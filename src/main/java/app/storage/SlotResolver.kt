/*
 * Emits everything from the handle flow keyed by a fetched record's persistence id.
 */
package app.storage

import app.model.PatientIdentity
import app.scan.ui3.ProcessResultContinuation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class SlotResolver(
    private val owner: ProcessResultContinuation,
    private val query: PatientIdentity,
) {
    suspend fun FlowCollector<Any?>.resolve() {
        // A missing record or persistence id completes without emitting anything.
        val record = owner.syncRepository.fetchRecord(query) ?: return
        val key = record.persistenceId ?: return
        val handle = owner.handles.flowFor(key.toInt())
        emitAll(handle)
    }
}
