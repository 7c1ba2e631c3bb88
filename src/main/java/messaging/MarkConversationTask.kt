package messaging

import app.account.MessageLocalRepository
import kotlinx.coroutines.CoroutineScope

/**
 * Run on the local store's dispatcher when the conversation screen opens
 * (MessageDoctorViewModel.markConversationRead): the stored messages of this conversation are
 * dropped (the message DAO's delete statement for one account and one on-user id), so the list is
 * filled again from the first page that the refresh after it fetches.
 */
class MarkConversationTask(
    private val repository: MessageLocalRepository,
    private val accountPersistenceId: Int,
    private val onUserId: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val dao = repository.messageDao
        val database = dao.database
        database.assertNotSuspendingTransaction()
        val statement = dao.eventDeletion.acquire()
        // Placeholder 1 is the account persistence id, placeholder 2 the on-user id.
        statement.bindLong(1, accountPersistenceId.toLong())
        statement.bindLong(2, onUserId.toLong())
        database.beginTransaction()
        try {
            statement.executeUpdateDelete()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
            dao.eventDeletion.release(statement)
        }
    }
}
