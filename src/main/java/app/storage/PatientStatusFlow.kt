/*
 * Emits into the collector every value of one scan-state flow: the one connectedScans holds for a
 * registered patient, otherwise the one offlineScans holds, read once at call time.
 */
package app.storage

import app.model.Patient3
import app.viewmodel.ScanDetailViewModel2
import app.viewmodel.connectedScans
import app.viewmodel.offlineScans
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend fun patientStatusFlow(
    collector: FlowCollector<Any?>,
    patient: Patient3,
    scanState: ScanDetailViewModel2
) {
    val flow = if (patient.isRegistered) {
        scanState.connectedScans.value
    } else {
        scanState.offlineScans.value
    }
    collector.emitAll(flow)
}
