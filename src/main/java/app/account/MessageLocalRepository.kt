package app.account

import android.os.CancellationSignal
import app.db.DbMessageV2
import app.mapper.toMessage
import app.model.Message
import app.persistence.dao.EventUserDao2
import app.persistence.dao.MessageQueryCallable
import app.persistence.dao.UserInfoDao
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.KodeinAware
import com.github.salomonbrys.kodein.instance
import com.h43.jalrarix.persistence.impl.db.AppDatabase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class MessageLocalRepository(override val kodein: Kodein) : KodeinAware {

    val dispatcher: CoroutineDispatcher = Dispatchers.IO

    val messageDao: EventUserDao2 = instance()

    val messageV2Dao: UserInfoDao = instance()

    val database: AppDatabase = instance()

    val messageCache: MessageCache = instance()

    /**
     * Returns null when no message_v2 row matches both the account and the id. Both ids are
     * widened to Long before use.
     */
    suspend fun findMessageV2(accountPersistenceId: Int, messageId: Int): Message? {
        val messageDao = this.messageDao
        val statement = j4.v_2.i(
            2,
            "SELECT message_v2.* FROM message_v2 WHERE message_v2.account_persistence_id = ? AND message_v2.id = ?"
        )
        statement.K(accountPersistenceId.toLong(), 1)
        statement.K(messageId.toLong(), 2)
        val cancellationSignal = CancellationSignal()
        // MessageByIdLoader builds this callable with 0 and casts to DbMessage. Here it is built
        // with 2 and the result is cast to DbMessageV2.
        val callable = MessageQueryCallable(messageDao, statement, 2)
        val dbMessage = j4.x_2.e(messageDao.database, true, cancellationSignal, callable) as DbMessageV2?
        return dbMessage?.toMessage()
    }
}
