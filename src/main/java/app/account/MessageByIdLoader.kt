package app.account

import android.os.CancellationSignal
import app.db.DbMessage
import app.mapper.toApp
import app.model.Message
import app.persistence.dao.MessageQueryCallable

class MessageByIdLoader(
    private val messageRepository: MessageLocalRepository,
    private val patientPersistenceId: Int,
    private val messageId: Long
) {
    /**
     * Returns null when no row matches both the patient and the id, so an id that belongs to
     * another patient gives null. The patient id is also passed to the mapper.
     */
    suspend fun loadMessage(): Message? {
        val messageDao = messageRepository.messageDao
        val statement = j4.v_2.i(2, "SELECT * FROM message WHERE patient_persistence_id = ? AND id = ?")
        statement.K(patientPersistenceId.toLong(), 1)
        statement.K(messageId, 2)
        val cancellationSignal = CancellationSignal()
        val callable = MessageQueryCallable(messageDao, statement, 0)
        val dbMessage = j4.x_2.e(messageDao.database, false, cancellationSignal, callable) as DbMessage?
        return dbMessage?.toApp(patientPersistenceId)
    }
}
