/*
 * Loads event rows, and the user rows they point to, into LongSparseArray maps that the caller
 * supplies, keyed by id. fetchEventHolders queries the event table for the map's keys and gathers
 * the by-user and about-user ids from those rows. It fills those ids through fetchUserInfos, then
 * stores one DBEventHolder per matched key. Both methods write their results back into the map
 * they are given instead of returning a new one. The database field is also used by
 * MessageQueryCallable to run its own queries.
 */
package app.persistence.dao;

import androidx.collection.LongSparseArray;
import app.db.DBEvent;
import app.db.DBEventHolder;
import app.db.DBUserInfo;
import androidx.room.util.RelationUtil;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;

import android.database.Cursor;

import com.h43.jalrarix.persistence.impl.db.AppDatabase;

public final class EventUserDao2 {
    /**
     * Room database that every query here runs against; MessageQueryCallable reads it through its
     * dao field.
     */
    public final RoomDatabase database;

    public final InsertionAdapters eventInsertion;

    public final InsertionAdapters userInsertion;

    public final DeleteUpdateStatement eventDeletion;

    public EventUserDao2(final AppDatabase database) {
        super();
        this.database = database;
        this.eventInsertion = new InsertionAdapters(database, 3);
        this.userInsertion = new InsertionAdapters(database, 4);
        new DeleteUpdateStatement(database, 8);
        this.eventDeletion = new DeleteUpdateStatement(database, 9);
    }

    /**
     * Fills eventsMap in place: each key with a matching event row gets a DBEventHolder holding
     * the event and its two users, and keys with no row keep their previous value. An empty map
     * runs no query.
     */
    public final void fetchEventHolders(final LongSparseArray eventsMap) {
        if (eventsMap.isEmpty()) {
            return;
        }

        // Too many keys for one query: fetch in chunks
        if (eventsMap.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(eventsMap, false, new EventDaoDispatcher(this, 1));
            return;
        }

        final StringBuilder alloc = new StringBuilder("SELECT `persistence_id`,`account_persistence_id`,`id`,`creation_date`,`type`,`action_required`,`is_resolved`,`level`,`title`,`content`,`metadata`,`by_user_id`,`about_user_id`,`review_status`,`about_scan_id` FROM `event` WHERE `id` IN (");
        final int size = eventsMap.size();
        // For a map with keys 5 and 9, the SQL ends in IN (?,?) and the statement is acquired with
        // 2 argument slots.
        StringUtil.appendPlaceholders(alloc, size);
        final androidx.room.RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(alloc.append(")").toString(), size);
        int index = 1;
        // Bind indexes start at 1, so the key at position i goes to slot i + 1; keyAt walks the
        // keys in ascending order.
        for (int i = 0; i < eventsMap.size(); ++i) {
            statement.bindLong(index, eventsMap.keyAt(i));
            ++index;
        }
        // The true argument is Room's maybeCopy flag; the cursor is closed in the finally block
        // whatever happens.
        final Cursor cursor = DBUtil.query(this.database, statement, true);
        try {
            final int col = CursorUtil.getColumnIndex(cursor, "id");
            // Without an id column no row can be matched to a key, so the map is left unchanged.
            if (col == -1) {
                return;
            }
            // Putting each user id with a null value removes duplicates: ten events by user 42
            // give one key and one lookup.
            final LongSparseArray byUser = new LongSparseArray();
            final LongSparseArray aboutUser = new LongSparseArray();
            while (cursor.moveToNext()) {
                byUser.put(cursor.getLong(11), null);
                aboutUser.put(cursor.getLong(12), null);
            }
            // Moves back to before the first row so that the second loop sees every row again.
            cursor.moveToPosition(-1);
            // Users must be loaded before the holders are built, because the second loop reads
            // them from these two maps.
            fetchUserInfos(byUser);
            fetchUserInfos(aboutUser);
            // Columns are read by their position in the SELECT list above
            while (cursor.moveToNext()) {
                final long long1 = cursor.getLong(col);
                // Skips rows whose id the caller did not ask for.
                if (!eventsMap.containsKey(long1)) {
                    continue;
                }
                final Integer i2;
                // persistence_id is the only leading column read as nullable; columns 13 and 14
                // are nullable as well.
                if (cursor.isNull(0)) {
                    i2 = null;
                } else {
                    i2 = cursor.getInt(0);
                }
                final DBEvent dbEvent = new DBEvent(i2, cursor.getInt(1), cursor.getInt(2), cursor.getLong(3), cursor.getString(4), cursor.getInt(5) != 0, cursor.getInt(6) != 0, cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getInt(11), cursor.getInt(12), cursor.isNull(13) ? null : cursor.getString(13), cursor.isNull(14) ? null : Integer.valueOf(cursor.getInt(14)));
                // get returns null when no user row matched, so the holder then carries a null
                // user.
                final DBUserInfo info = (DBUserInfo)byUser.get(cursor.getLong(11));
                final DBUserInfo info2 = (DBUserInfo)aboutUser.get(cursor.getLong(12));
                final DBEventHolder dbEventHolder = new DBEventHolder();
                dbEventHolder.dbEvent = dbEvent;
                dbEventHolder.byUserInfo = info;
                dbEventHolder.aboutUserInfo = info2;
                // Replaces the caller's placeholder for this key with the finished holder.
                eventsMap.put(long1, dbEventHolder);
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Fills userMap in place with a DBUserInfo for each key that has a matching row. Keys without a
     * row keep their previous value, and an empty map runs no query.
     */
    public final void fetchUserInfos(final LongSparseArray userMap) {
        if (userMap.isEmpty()) {
            return;
        }
        // Too many keys for one query: fetch in chunks
        if (userMap.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(userMap, false, new EventDaoDispatcher(this, 0));
            return;
        }
        final StringBuilder alloc = new StringBuilder("SELECT `account_persistence_id`,`fullname`,`type`,`firstname`,`lastname`,`email`,`id`,`profile_id`,`avatar_url`,`role` FROM `user_info` WHERE `id` IN (");
        final int size = userMap.size();
        StringUtil.appendPlaceholders(alloc, size);
        final androidx.room.RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(alloc.append(")").toString(), size);
        int index = 1;
        for (int i = 0; i < userMap.size(); ++i) {
            statement.bindLong(index, userMap.keyAt(i));
            ++index;
        }
        // Unlike fetchEventHolders, this runs the query directly through database.query, with no
        // copy flag.
        final Cursor cursor = database.query(statement, null);
        try {
            final int col = CursorUtil.getColumnIndex(cursor, "id");
            // Without an id column nothing can be matched, so the map keeps its previous values.
            if (col == -1) {
                return;
            }
            // Columns are read by their position in the SELECT list above
            while (cursor.moveToNext()) {
                final long long1 = cursor.getLong(col);
                if (!userMap.containsKey(long1)) {
                    continue;
                }
                final DBUserInfo info = new DBUserInfo(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.isNull(3) ? null : cursor.getString(3), cursor.isNull(4) ? null : cursor.getString(4), cursor.isNull(5) ? null : cursor.getString(5), cursor.getInt(6), cursor.isNull(7) ? null : cursor.getString(7), cursor.isNull(8) ? null : cursor.getString(8), cursor.isNull(9) ? null : cursor.getString(9));
                // Overwrites the placeholder for this key; a duplicate row for the same id
                // replaces the earlier info.
                userMap.put(long1, info);
            }
        } finally {
            cursor.close();
        }
    }
}
