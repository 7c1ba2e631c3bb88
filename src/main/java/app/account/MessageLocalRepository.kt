/*
 * Holds Room DAOs and the database, all resolved through Kodein, and looks up a single message_v2
 * row by account and message id, mapping it with DisplayMapper.toActivity. MessageByIdLoader reads
 * messageDao from this repository to run its own message query.
 */
package app.account

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.db.DBMessageHolder as DbMessageV2
import app.messaging.MessageV2 as Message
import app.persistence.dao.EventUserDao2
import app.persistence.dao.MessageQueryCallable
import app.persistence.dao.UserInfoDao
import app.util3.DisplayMapper
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.KodeinAware
import com.github.salomonbrys.kodein.instance
import com.h43.jalrarix.persistence.impl.db.AppDatabase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class MessageLocalRepository(override val kodein: Kodein) : KodeinAware {

    val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * Each instance() is resolved from kodein when the repository is constructed, not when it is
     * first used.
     */
    @JvmField
    val messageDao: EventUserDao2 = instance()

    val messageV2Dao: UserInfoDao = instance()

    @JvmField
    val database: AppDatabase = instance()

    val messageCache: EventLocalRepository = instance()

    suspend fun findMessageV2(accountPersistenceId: Int, messageId: Int): Message? {
        val messageDao = this.messageDao
        // Both filters must match, so a message id under another account gives no row. The 2 is
        // the count of bound arguments.
        val statement = RoomSQLiteQuery.acquire(
            "SELECT message_v2.* FROM message_v2 WHERE message_v2.account_persistence_id = ? AND message_v2.id = ?",
            2
        )
        statement.bindLong(1, accountPersistenceId.toLong())
        statement.bindLong(2, messageId.toLong())
        val cancellationSignal = CancellationSignal()
        // MessageByIdLoader builds this callable with 0 and casts to DbMessage. Here it is built
        // with 2 and the result is cast to the message_v2 holder.
        val callable = MessageQueryCallable(messageDao, statement, 2)
        // With true, the query runs inside a transaction. A missing row casts to null and the
        // method returns null.
        val dbMessage = CoroutinesRoom.execute(messageDao.database, true, cancellationSignal, callable) as DbMessageV2?
        return dbMessage?.let { DisplayMapper.toActivity(it) }
    }
}
