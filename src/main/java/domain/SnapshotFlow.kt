package domain

import app.model.PatientIdentity
import app.storage.PreviousScanStoreImpl
import kotlinx.coroutines.flow.FlowCollector

/**
 * The block of the scan detail screen's scan flow (ScanDetailViewModel): it emits the patient's
 * stored scans once, as they stand when the screen opens.
 */
class SnapshotFlow(
    private val store: PreviousScanStoreImpl,
    private val identity: PatientIdentity,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        collector.emit(store.findScans(identity))
    }
}
