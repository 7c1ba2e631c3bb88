package app.sync

import app.data.flow.FlowAdapter
import app.db.QueryStatement
import app.db.RoomFactory
import app.model.PatientIdentity
import app.persistence.dao.AppointmentQueryCallable
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn

/**
 * Streams one patient's appointment_slot rows and re-queries whenever that table changes. It
 * completes without emitting if the patient or its persistence id is missing.
 */
class PatientSlotSync(private val repository: AccountSyncManager,
                      private val request: PatientIdentity) : suspend (FlowCollector<List<AppointmentRecord?>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<AppointmentRecord?>>) {
        val patient = repository.fetchPatient(request) ?: return
        val patientId = patient.persistenceId ?: return
        val recordStore = repository.recordStore
        val dao = recordStore.dao
        val query = QueryStatement.acquire(1, "SELECT * FROM appointment_slot WHERE patient_persistence_id = ?")
        // The id is bound to placeholder 1, the only "?" in the statement.
        query.bind(patientId.toInt(), 1)
        val flow = RoomFactory.createFlow(dao.db, false, arrayOf("appointment_slot"), AppointmentQueryCallable(dao, query, 1))
        // flowOn runs the query on the store's dispatcher, while the collector keeps its own
        // context.
        collector.emitAll(FlowAdapter(flow, 4).flowOn(recordStore.dispatcher))
    }
}
