package app.storage

import app.model.Patient
import kotlinx.coroutines.flow.FlowCollector

/**
 * The collector MappingFlow2 kind 2 puts between a patient's scan flow and its downstream (AuthModule's
 * connectedPatientScanFlow): kind 0 hands on each list paired with the patient (PatientPairMapper,
 * moved here unchanged from ItemMapper.kt). The other kind of this pair is ItemMapper, that same
 * file's collector of previous scans, which no file of the start group builds.
 */
class PatientMappingCollector(
    downstream: FlowCollector<Any?>,
    patient: Patient,
    @JvmField val kind: Int
) : FlowCollector<Any?> {
    private val mapper: FlowCollector<Any?> = PatientPairMapper(downstream, patient)

    override suspend fun emit(value: Any?) = mapper.emit(value)
}

private class PatientPairMapper(
    private val downstream: FlowCollector<Any?>,
    private val config: Patient
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val item = value as List<*>
        // The config is paired with the list as received.
        downstream.emit(Pair(config, item))
    }
}
