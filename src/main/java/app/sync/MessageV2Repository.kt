/*
 * Moves patient messages between a remote API and a local Room table. refreshMessages fetches one
 * page, stores its items through NotifyMessages on the DAO dispatcher, and returns a status with
 * the next token. observeMessages exposes the stored messages as a Flow that re-emits when the
 * watched tables change. uploadMessage sends a message and maps the outcome to an UploadStatus.
 * Both network methods classify failures by the error carried in a Failure result.
 */
package app.sync

import app.account.MessageLocalRepository
import app.account.NotifyMessages
import app.auth2.MessageRepositoryImpl
import app.di2.KodeinAwareImpl
import app.domain.user.BadRequestError as BadFormatError
import app.domain.user.Failure as ErrorResponse
import app.network.SessionExpiredException as LogoutError
import app.domain.user.ServiceUnavailableError as MaintenanceError
import app.domain.user.PayloadTooLargeError
import app.messaging.MessageV2 as Message
import app.util3.DisplayMapper
import app.db.DBMessageHolder
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.map
import app.model.Patient3
import com.h43.jalrarix.net.UploadFacade
import app.persistence.dao.MessageQueryCallable
import app.storage.CancelResult
import app.storage.UploadStatus
import com.github.salomonbrys.kodein.KodeinAware
import com.github.salomonbrys.kodein.instance
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

class MessageV2Repository(override val kodein: KodeinAwareImpl) : KodeinAware {
    private val dao: MessageLocalRepository = kodein.instance<MessageLocalRepository>()
    private val remoteStore: MessageRepositoryImpl = kodein.instance<MessageRepositoryImpl>()
    private val database : UploadFacade = kodein.instance<UploadFacade>()

    suspend fun refreshMessages(
        maxNumberOfRetries: Int,
        nextToken: String?,
        patient: Patient3
    ): Pair<CancelResult, String?> {
        // Fetching needs the UploadFacade binding to also be a ConnectedApiRepository, because
        // this cast throws otherwise.
        val repository = database as app.auth2.ConnectedApiRepository
        val result = repository.executeRequest(patient.kind) { auth -> repository.getMessages(auth, maxNumberOfRetries, nextToken, patient) }
        // A null payload means the request failed, and its error picks the status. For example, a
        // ServiceUnavailableError gives Maintenance, a non-Failure result gives Failure, and no
        // token comes back in either case.
        val response = result.payload() as app.messaging.MessageList?
        val payload = if(response == null) {
            when((result as? ErrorResponse)?.error) {
                is MaintenanceError -> CancelResult.Maintenance to null
                is LogoutError -> CancelResult.Logout to null
                else -> CancelResult.Failure to null
            }
        } else {
            // The received items are persisted before Success is returned, so observers of the
            // table see them. The response's next token is handed back for the following call.
            withContext(dao.dispatcher, NotifyMessages(dao, response.items, null) as suspend CoroutineScope.() -> Any?)
            CancelResult.Success to response.next
        }
        return payload
    }

    fun observeMessages(onUserId: Int, accountPersistenceId: Int): Flow<List<Message>> {
        val messageDao = dao.messageDao
        // The first bound value is the account persistence id and the second is the on-user id;
        // rows come back oldest creation date first.
        val statement = RoomSQLiteQuery.acquire(
                "SELECT message_v2.* FROM message_v2 WHERE message_v2.account_persistence_id = ? AND message_v2.on_user_id = ? ORDER BY message_v2.creation_date", 2)
        statement.bindLong(1, accountPersistenceId.toLong())
        statement.bindLong(2, onUserId.toLong())
        // A change to any of these three tables makes the flow re-run the query, not only a change
        // to message_v2.
        val tables = arrayOf("user_info", "event", "message_v2")
        val callable = MessageQueryCallable(messageDao, statement, 3)
        // Passing true runs each query inside a database transaction.
        val source = CoroutinesRoom.createFlow(messageDao.database, true, tables, callable)
        // Each row is cast to DBMessageHolder and mapped for display, and flowOn moves this
        // mapping onto the DAO dispatcher.
        return source.map { rows -> (rows as List<*>).map { DisplayMapper.toActivity(it as DBMessageHolder) } }.flowOn(dao.dispatcher)
    }

    suspend fun uploadMessage(patient: Patient3, maxNumberOfRetries: Int, body : String?, recipientToken: String?, calculateLength: (stringLength : Int) -> Unit): UploadStatus {
        // Unregistered patients go through sendMessage and registered ones through sendMessageV2.
        // Both take the same arguments through executeRefreshTokenOrRequest.
        val result = if(!patient.isRegistered) { database.executeRefreshTokenOrRequest(patient.kind) { auth -> database.sendMessage(auth, recipientToken, body, maxNumberOfRetries, patient, calculateLength) }}
        else {  database.executeRefreshTokenOrRequest(patient.kind) { auth -> database.sendMessageV2(auth, recipientToken, body, maxNumberOfRetries, patient, calculateLength) } }
        // Any non-null payload counts as success. Otherwise the error type picks the status, and
        // unknown errors or non-Failure results fall back to Failure.
        return if(result.payload() != null) UploadStatus.Success
         else  when((result as? ErrorResponse)?.error) {
            is MaintenanceError -> UploadStatus.Maintenance
            is LogoutError -> UploadStatus.Logout
            is PayloadTooLargeError -> UploadStatus.PayloadTooLarge
            is BadFormatError -> UploadStatus.BadFormatFile
            else -> UploadStatus.Failure
        }
    }
}
