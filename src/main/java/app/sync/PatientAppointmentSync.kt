/*
 * Emits a live Room flow of one patient's appointment rows into the collector. The flow queries
 * again whenever the appointment table changes. If the patient or its persistence id is missing,
 * nothing is emitted. Results pass through MappedFlow and run on the record store's dispatcher.
 */
package app.sync

import app.data.flow.MappedFlow as FlowAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.CoroutinesRoom as RoomFactory
import app.model.PatientIdentity
import app.persistence.dao.AppointmentQueryCallable
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn

class PatientAppointmentSync(private val repository: AccountSyncManager,
                             private val request: PatientIdentity) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        val patient = repository.fetchPatient(request) ?: return
        val patientId = patient.persistenceId ?: return
        val recordStore = repository.recordStore
        val dao = recordStore.appointmentDao
        val query = RoomSQLiteQuery.acquire("SELECT * FROM appointment WHERE patient_persistence_id = ?", 1)
        // This binds the query's only placeholder, which is at index 1.
        query.bindLong(1, patientId.toLong())
        // false runs the query outside a transaction, and the table list decides which changes
        // cause a new query.
        val flow = RoomFactory.createFlow(dao.database, false, arrayOf("appointment"), AppointmentQueryCallable(dao, query, 0))
        collector.emitAll(FlowAdapter(flow, 5).flowOn(recordStore.dispatcher))
    }
}
