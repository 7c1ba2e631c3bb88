package core

import app.model.Patient
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlin.coroutines.Continuation

/**
 * The block of the scan card's previous scans flow (ScanCardViewModel.previousScan): the patient's
 * stored previous scans, again whenever the previous_scan table changes; none while the patient
 * has no stored row. [completion] is the continuation slot of the compiled lambda (callers pass
 * null).
 */
class PreviousScanLoader(
    private val repository: PreviousScanRepository,
    private val patient: Patient,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        val persistenceId = patient.persistenceId
        if (persistenceId == null) {
            collector.emit(emptyList<Any?>())
        } else {
            collector.emitAll(repository.observePreviousScans(persistenceId))
        }
    }
}
