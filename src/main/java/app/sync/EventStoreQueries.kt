package app.sync

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.account.EventLocalRepository
import app.db.DBEventHolder
import app.persistence.dao.EventLoadCallable
import app.scan4.Event
import app.util3.EventMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/*
 * The stored events EventSyncRepository observes: the event rows with their users (EventLoadCallable
 * list kind 0), re-read whenever the event or user_info table changes, as app.scan4 events.
 */

/** Every stored event of the account, in the order stored (the pages' order, not the unique index's event ids). */
fun EventLocalRepository.observeEventsByAccount(accountId: Int): Flow<List<Event>> {
    val query = RoomSQLiteQuery.acquire("SELECT * FROM event where account_persistence_id = ? ORDER BY persistence_id", 1)
    query.bindLong(1, accountId.toLong())
    return observeEvents(query)
}

/** The stored events of the account about scan [scanId]. */
fun EventLocalRepository.observeEventsByAccountAndScan(accountId: Int, scanId: Int): Flow<List<Event>> {
    val query = RoomSQLiteQuery.acquire("SELECT * FROM event where account_persistence_id = ? AND about_scan_id = ?", 2)
    query.bindLong(1, accountId.toLong())
    query.bindLong(2, scanId.toLong())
    return observeEvents(query)
}

@Suppress("UNCHECKED_CAST")
private fun EventLocalRepository.observeEvents(query: RoomSQLiteQuery): Flow<List<Event>> =
    CoroutinesRoom.createFlow(eventStore.database, true, arrayOf("user_info", "event"), EventLoadCallable(eventStore, query, 0))
        .map { rows -> (rows as List<DBEventHolder>).map { EventMapper.toReviewEvent(it) } }
        .flowOn(coroutineContext)
