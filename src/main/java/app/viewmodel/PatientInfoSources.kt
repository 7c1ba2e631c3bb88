package app.viewmodel

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.auth2.ConnectedApiRepository
import app.auth2.FetchCursorList
import app.auth2.NotificationCursorFetcher
import app.db.DBEventHolder
import app.domain.user.Failure
import app.domain.user.ServiceUnavailableError
import app.domain.user.UnauthorizedError
import app.domain.user.UploadResponse
import app.model.Patient3
import app.repository.AccountRequestRunner
import app.persistence.dao.EventLoadCallable
import app.scan4.Event
import app.scan4.EventPage
import app.storage.CancelResult
import app.storage.StorageConfig
import app.sync.AccountSyncManager
import app.sync.EventSyncRepository
import app.util3.EventMapper
import com.github.salomonbrys.kodein.instance
import com.h43.jalrarix.net.UploadFacade
import com.h43.jalrarix.pres.viewmodel.impl.base.ConnectedViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

// PatientInfoViewModel's event pages and repositories: the patient's events and the events of each
// of its scans are loaded page by page (40 a page, as the fetchers ask) into the local event
// table, which the screen's lists observe.

/** The connected API the event fetchers run their requests with. */
private val EventSyncRepository.connectedApi: ConnectedApiRepository
    get() = kodein.instance<UploadFacade>() as ConnectedApiRepository

/**
 * One page of the patient [userId]'s events, loaded with [account]'s session from [cursor] (null:
 * the first page) and stored; the status and the next page's cursor (null after the last page).
 */
suspend fun EventSyncRepository.loadUserEventsPage(userId: Int, cursor: String?, account: Patient3): Pair<CancelResult, String?> {
    val api = connectedApi
    val response = api.executeRequest(account.kind) { auth -> NotificationCursorFetcher(api, userId, cursor, account)(auth) as Any }
    return storeEventPage(response)
}

/** One page of the events of scan [scanId], as [loadUserEventsPage] does for the patient's events. */
suspend fun EventSyncRepository.loadScanEventsPage(scanId: Int, cursor: String?, account: Patient3): Pair<CancelResult, String?> {
    val api = connectedApi
    val response = api.executeRequest(account.kind) { auth -> FetchCursorList(api, scanId, cursor, account).run(auth) }
    return storeEventPage(response)
}

/** A loaded page's events go to the event table; a failed request gives no cursor, so paging stops. */
private suspend fun EventSyncRepository.storeEventPage(response: UploadResponse): Pair<CancelResult, String?> {
    val page = response.valueOrNull() as EventPage?
    if (page == null) {
        val status = when {
            response is Failure && response.error is ServiceUnavailableError -> CancelResult.Maintenance
            response is Failure && response.error is UnauthorizedError -> CancelResult.Logout
            else -> CancelResult.Failure
        }
        return Pair(status, null)
    }
    eventDao.scheduleEvents(page.events, null)
    return Pair(CancelResult.Success, page.result)
}

/**
 * The stored events of scan [scanId] under account [accountId], re-read whenever the user_info or
 * event table changes (the same query form as the screen's user events).
 */
@Suppress("UNCHECKED_CAST")
fun EventSyncRepository.observeScanEvents(accountId: Int, scanId: Int): Flow<List<Event>> {
    val eventDao = localSource.eventDao
    val query = RoomSQLiteQuery.acquire("SELECT * FROM event where account_persistence_id = ? AND about_scan_id = ?", 2)
    query.bindLong(1, accountId.toLong())
    query.bindLong(2, scanId.toLong())
    val rows = CoroutinesRoom.createFlow(eventDao.database, true, arrayOf("user_info", "event"), EventLoadCallable(eventDao, query, 2))
    return rows.map { holders -> (holders as List<DBEventHolder>).map { EventMapper.toReviewEvent(it) } }
        .flowOn(localSource.dispatcher)
}

/** The patients' repository of the connected screens: the account sync manager, under its interface. */
val ConnectedViewModel.patientRepository: StorageConfig
    get() = remoteSource

/** The account's persistence id, which keys its stored rows and its requests. */
val Patient3.persistenceId: Int
    get() = accountId

/** The newest page of the patient [userId]'s scans, fetched again and stored (its next cursor is not kept). */
suspend fun StorageConfig.refreshScans(account: Patient3, userId: Int): CancelResult =
    (this as AccountSyncManager).fetchPreviousScans(userId, null, account).first

/** The patient [userId]'s record with its active monitoring, fetched again and stored. */
suspend fun StorageConfig.refreshMonitoring(account: Patient3, userId: Int): CancelResult =
    (this as AccountSyncManager).fetchPatient(account, userId)

/** Runs a request with the session of a signed-in account. */
val AccountSyncManager.requestRunner: AccountRequestRunner
    get() = AccountRequestRunner(this)
