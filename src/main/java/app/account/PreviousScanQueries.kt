package app.account

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.data.flow.MappedFlow
import app.domain.user.PreviousScan
import app.domain.user.PreviousScanV2
import app.persistence.dao.ScanQueryCallable
import app.model.Patient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

/**
 * Every stored previous scan of [patient] as domain scans, in the order PreviousScanQueryCoroutine
 * sorts them; the query runs on the repository's dispatcher.
 */
@Suppress("UNCHECKED_CAST")
suspend fun PreviousScanLocalRepositoryImpl.getPreviousScans(patient: Patient): List<PreviousScan> =
    withContext(dispatcher, PreviousScanQueryCoroutine(this, patient, null) as suspend CoroutineScope.() -> List<PreviousScan>)

/**
 * The published scans (previous_scan_v2 rows) of patient [patientId] seen from account
 * [accountUserId], as domain scans, newest first (as the patient card lists them: the compare
 * screen's selectPage pairs a scan with the one after it); re-read whenever that table changes.
 */
@Suppress("UNCHECKED_CAST")
fun PreviousScanLocalRepositoryImpl.getPreviousScans(accountUserId: Int, patientId: Int): Flow<List<PreviousScanV2>> {
    val query = RoomSQLiteQuery.acquire("SELECT * FROM previous_scan_v2 WHERE account_user_id = ? AND patient_id = ? ORDER BY due_date DESC", 2)
    query.bindLong(1, accountUserId.toLong())
    query.bindLong(2, patientId.toLong())
    val rows = CoroutinesRoom.createFlow(dao.database, false, arrayOf("previous_scan_v2"), ScanQueryCallable(dao, query, 1))
    return (MappedFlow(rows, 14) as Flow<List<PreviousScanV2>>).flowOn(dispatcher)
}
