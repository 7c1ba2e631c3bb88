/*
 * Wraps an upload facade and a local event store. Each request method sends its call through the
 * facade and turns the response into a Result with a handler object built around this repository.
 * syncEvents and retrySend instead map the response onto a CancelResult, writing to local storage
 * as they go. The two observe methods return the event store's flows unchanged. All collaborators
 * are resolved from the Kodein container when the repository is built.
 */
package app.sync

import app.account.DashboardInfoLocalRepositoryImpl
import app.account.EventLocalRepository
import app.dispatch2.AppVersionProvider
import app.domain.user.ConflictError
import app.domain.user.Failure as ErrorResponse
import app.domain.user.ServiceUnavailableError as MaintenanceError
import app.domain.user.UnauthorizedError
import app.model.Patient3
import com.h43.jalrarix.net.UploadFacade
import app.result.toResult
import app.storage.CancelResult
import app.util.serializeList
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.KodeinAware
import com.github.salomonbrys.kodein.instance
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow

class EventSyncRepository(
    override val kodein: Kodein,
) : KodeinAware {
    private val syncEngine: UploadFacade = instance()
    val eventDao: EventLocalRepository = instance()
    // The event store as the view models name it (AdditionalScanCenterViewModel, ScanDetailDoctorViewModel).
    @JvmField val localRepository: EventLocalRepository = eventDao
    /**
     * Used only in syncEvents, where it runs the timestamp transaction and is also handed to each
     * AppVersionProvider that transaction runs.
     */
    private val sender: DashboardInfoLocalRepositoryImpl = instance()

    // The event store as the request handlers (PendingFlushLambda and its twins) name it.
    val eventRepository: EventLocalRepository get() = eventDao

    /**
     * The other request methods follow the same pattern: one facade call, then toResult with a
     * handler of their own that is given this repository.
     */
    suspend fun sendEvent(accountId: Int, scanId: String, connection: Patient3): Result<*> {
        val response = syncEngine.sendEvent(connection, accountId, scanId)
        return response.toResult(PendingFlushLambda(this))
    }

    fun observeEventsByAccount(accountId: Int): Flow<*> {
        return eventDao.observeEventsByAccount(accountId)
    }

    fun observeEventsByAccountAndScan(accountId: Int, scanId: Int): Flow<*> {
        return eventDao.observeEventsByAccountAndScan(accountId, scanId)
    }

    suspend fun requestSync(connection: Patient3, birthDate: String): Result<*> {
        val response = syncEngine.requestSync(connection, birthDate)
        return response.toResult(ApiModule(this))
    }

    suspend fun sendEventUpdate(accountId: Int, status: String, connection: Patient3): Result<*> {
        val response = syncEngine.sendEventUpdate(connection, accountId, status)
        return response.toResult(EventDetailsLoader(this))
    }

    /**
     * preserve and the connection are not sent to the facade; they only go to PageFetchTask for
     * handling the response.
     */
    suspend fun submitEvent(connection: Patient3, status: String, preserve: Boolean): Result<*> {
        val response = syncEngine.submitEvent(connection, status)
        return response.toResult(PageFetchTask(this, preserve, connection))
    }

    suspend fun submitEvents(
        connection: Patient3,
        status: String,
        payload: List<String>,
        preserve: Boolean,
    ): Result<*> {
        // The string list is serialized into one value before it reaches the facade; syncEvents
        // does the same with its timestamps.
        val response = syncEngine.submitEvents(connection, status, serializeList(payload))
        return response.toResult(PageFetchJob(this, preserve, connection))
    }

    /**
     * Every outcome except an unauthorized error writes resetTimestamps in a transaction under
     * connection.accountId.
     */
    suspend fun syncEvents(connection: Patient3, resetTimestamps: List<String>): CancelResult {
        val response = syncEngine.syncEvents(connection, serializeList(resetTimestamps))
        // A null here that is not an ErrorResponse reaches the last branch, so it is stored with
        // "-" and returns Failure.
        val lastScan = response.getOrNull()
        if (lastScan != null) {
            sender.runInTransaction(
                connection.accountId,
                AppVersionProvider(resetTimestamps, sender, lastScan)
            )
            return CancelResult.Success
        }
        // Without a usable answer the timestamps are stored with the "-" placeholder
        return if (response is ErrorResponse && response.error is MaintenanceError) {
            sender.runInTransaction(
                connection.accountId,
                AppVersionProvider(resetTimestamps, sender, "-")
            )
            CancelResult.Maintenance
        } else if (response is ErrorResponse && response.error is UnauthorizedError) {
            CancelResult.Logout
        } else {
            sender.runInTransaction(
                connection.accountId,
                AppVersionProvider(resetTimestamps, sender, "-")
            )
            CancelResult.Failure
        }
    }

    suspend fun retrySend(connection: Patient3, sendPerformed: Int): CancelResult {
        // Status 2 is recorded before the request. A second record follows the outcome: 4 for a
        // non-null response or a conflict error, and 1 for maintenance or any other failure. An
        // unauthorized error gets no second record.
        eventDao.insertEventRecord(connection.accountId, sendPerformed, 2)
        val response = syncEngine.retrySend(connection, sendPerformed)
        // The pause comes after the response has arrived, on every path, and before any outcome is
        // recorded.
        delay(500L)
        if (response.getOrNull() != null) {
            eventDao.insertEventRecord(connection.accountId, sendPerformed, 4)
            return CancelResult.Success
        }
        // A conflict error is treated like a non-null response: it records 4 and returns Success.
        return if (response is ErrorResponse && response.error is ConflictError) {
            eventDao.insertEventRecord(connection.accountId, sendPerformed, 4)
            CancelResult.Success
        } else if (response is ErrorResponse && response.error is MaintenanceError) {
            eventDao.insertEventRecord(connection.accountId, sendPerformed, 1)
            CancelResult.Maintenance
        } else if (response is ErrorResponse && response.error is UnauthorizedError) {
            CancelResult.Logout
        } else {
            eventDao.insertEventRecord(connection.accountId, sendPerformed, 1)
            CancelResult.Failure
        }
    }
}
