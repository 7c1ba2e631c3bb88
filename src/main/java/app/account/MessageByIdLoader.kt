/*
 * Loads one message by patient persistence id and message id through Room. It returns null when no
 * row matches, and otherwise converts the row with WindowInsetsApplier.toMessage.
 */
package app.account

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.db.DBMessage as DbMessage
import app.messaging.Message2 as Message
import app.persistence.dao.MessageQueryCallable
import app.util3.WindowInsetsApplier

class MessageByIdLoader(
    private val messageRepository: MessageLocalRepository,
    private val patientPersistenceId: Int,
    private val messageId: Long
) {
    suspend fun loadMessage(): Message? {
        val messageDao = messageRepository.messageDao
        // The two placeholders are bound at indexes 1 and 2 below, which is why acquire is given
        // an argument count of 2.
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM message WHERE patient_persistence_id = ? AND id = ?", 2)
        statement.bindLong(1, patientPersistenceId.toLong())
        statement.bindLong(2, messageId)
        val cancellationSignal = CancellationSignal()
        val callable = MessageQueryCallable(messageDao, statement, 0)
        // With false, the query runs outside a transaction. The result is cast to DbMessage?, so a
        // missing row becomes null instead of failing the cast.
        val dbMessage = CoroutinesRoom.execute(messageDao.database, false, cancellationSignal, callable) as DbMessage?
        return dbMessage?.let { WindowInsetsApplier.toMessage(it, patientPersistenceId) }
    }
}
