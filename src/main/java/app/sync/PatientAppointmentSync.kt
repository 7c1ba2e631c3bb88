package app.sync

import app.data.flow.FlowAdapter
import app.db.QueryStatement
import app.db.RoomFactory
import app.model.PatientIdentity
import app.persistence.dao.AppointmentQueryCallable
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn

class PatientAppointmentSync(private val repository: AccountSyncManager,
                             private val request: PatientIdentity) : suspend (FlowCollector<List<AppointmentRecord?>>) -> Unit {
    /**
     * Streams the patient's appointment rows and re-emits on every change to that table. It emits
     * nothing when the patient or persistence id is null.
     */
    override suspend fun invoke(collector: FlowCollector<List<AppointmentRecord?>>) {
        val patient = repository.fetchPatient(request) ?: return
        val patientId = patient.persistenceId ?: return
        val recordStore = repository.recordStore
        val dao = recordStore.dao
        val query = QueryStatement.acquire(1, "SELECT * FROM appointment WHERE patient_persistence_id = ?")
        query.bind(patientId.toInt(), 1)
        // Observing only "appointment" means changes to other tables trigger no re-emit.
        val flow = RoomFactory.createFlow(dao.db, false, arrayOf("appointment"), AppointmentQueryCallable(dao, query, 0))
        collector.emitAll(FlowAdapter(flow, 5).flowOn(recordStore.dispatcher))
    }
}
