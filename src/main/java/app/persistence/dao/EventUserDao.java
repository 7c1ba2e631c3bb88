/*
 * Reads users and events from a RoomDatabase and deletes events. loadUsersById fills a caller's
 * LongSparseArray in place, with one DBUserInfo for each requested user id that is found. Key sets
 * above 999 are split up, and the method recurses on the pieces. findEvent and deleteEvent call
 * assertNotMainThread first. They wrap their SQL in a child of the current Sentry span when one
 * exists. deleteEvent borrows a prepared statement from the deleteEventStatement holder and
 * returns it when done.
 */
package app.persistence.dao;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import app.db.DBEvent;
import app.db.DBUserInfo;
import androidx.room.util.RelationUtil;
import androidx.room.util.CursorUtil;
import androidx.room.util.StringUtil;
import kotlin.Unit;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.h43.jalrarix.persistence.impl.db.AppDatabase;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

public final class EventUserDao {
    /**
     * The map's keys are the user ids to look up, and its values are overwritten with the rows
     * found. The caller reads the results from the same map, since nothing is returned.
     */
    public final void loadUsersById(LongSparseArray<DBUserInfo> map) {
        // An empty key set would build an invalid "IN ()" clause, so the method returns before any
        // query runs.
        if (map.isEmpty()) {
            return;
        }
        // Large key sets are loaded in chunks
        if (map.size() > 999) {
            // RelationUtil splits the map into smaller maps and calls back into this method for
            // each one. It then copies each piece's values back into the original map, so the
            // caller sees a single filled map.
            RelationUtil.recursiveFetchLongSparseArray(
                    map,
                    false,
                    users -> {
                        this.loadUsersById(users);
                        return Unit.INSTANCE;
                    });

            return;
        }

        // The IN list gets one placeholder per key. For example, three keys produce "IN (?,?,?)".
        StringBuilder _stringBuilder = new StringBuilder(
                "SELECT `account_persistence_id`,`fullname`,`type`,`firstname`,`lastname`,`email`,`id`,`profile_id`,`avatar_url`,`role` FROM `user_info` WHERE `id` IN (");
        final int _inputSize = map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final androidx.room.RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
        // SQLite bind indexes start at 1, so the keys go to parameters 1 through size, in keyAt
        // order.
        int _argIndex = 1;
        for (int i = 0; i < map.size(); i++) {
            final long _item = map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex += 1;
        }
        final Cursor _cursor = database.query(_stmt, null);
        try {
            final int _itemKeyIndex = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "id");
            // If the result has no id column, no row can be matched to a key. The map is then left
            // exactly as the caller passed it.
            if (_itemKeyIndex == -1) {
                return;
            }
            // These positions are hard-coded to the order of the SELECT column list above, so the
            // two must change together. For example, adding a column before `id` would shift every
            // later index.
            final int _cursorIndexOfAccountPersistenceId = 0;
            final int _cursorIndexOfFullname = 1;
            final int _cursorIndexOfType = 2;
            final int _cursorIndexOfFirstname = 3;
            final int _cursorIndexOfLastname = 4;
            final int _cursorIndexOfEmail = 5;
            final int _cursorIndexOfId = 6;
            final int _cursorIndexOfProfileId = 7;
            final int _cursorIndexOfAvatarUrl = 8;
            final int _cursorIndexOfRole= 9;
            while (_cursor.moveToNext()) {
                final long _tmpKey;
                _tmpKey = _cursor.getLong(_itemKeyIndex);
                // Rows whose id was not requested are skipped. Keys with no matching row keep
                // whatever value the caller put in the map.
                if (map.containsKey(_tmpKey)) {
                    final int _tmpAccountPersistenceId;
                    _tmpAccountPersistenceId = _cursor.getInt(_cursorIndexOfAccountPersistenceId);
                    final String _tmpFullname;
                    _tmpFullname = _cursor.getString(_cursorIndexOfFullname);
                    final String _tmpType;
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                    final String _tmpFirstname;
                    if (_cursor.isNull(_cursorIndexOfFirstname)) {
                        _tmpFirstname = null;
                    } else {
                        _tmpFirstname = _cursor.getString(_cursorIndexOfFirstname);
                    }
                    final String _tmpLastname;
                    if (_cursor.isNull(_cursorIndexOfLastname)) {
                        _tmpLastname = null;
                    } else {
                        _tmpLastname = _cursor.getString(_cursorIndexOfLastname);
                    }
                    final String _tmpEmail;
                    if (_cursor.isNull(_cursorIndexOfEmail)) {
                        _tmpEmail = null;
                    } else {
                        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                    }
                    final int _tmpId;
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                    final String _tmpProfileId;
                    if (_cursor.isNull(_cursorIndexOfProfileId)) {
                        _tmpProfileId = null;
                    } else {
                        _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
                    }
                    final String _tmpAvatarUrl;
                    if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
                        _tmpAvatarUrl = null;
                    } else {
                        _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
                    }
                    final String _tmpRole;
                    if (_cursor.isNull(_cursorIndexOfRole)) {
                        _tmpRole = null;
                    } else {
                        _tmpRole = _cursor.getString(_cursorIndexOfRole);
                    }
                    // put replaces the value for that key, so if two rows share an id, the later
                    // row wins.
                    map.put(_tmpKey, new DBUserInfo(_tmpAccountPersistenceId,_tmpFullname,_tmpType,_tmpFirstname,_tmpLastname,_tmpEmail,_tmpId,_tmpProfileId,_tmpAvatarUrl,_tmpRole));
                }
            }
        } finally {
            // The cursor is closed even when reading a column throws.
            _cursor.close();
        }
    }

    public final RoomDatabase database;

    public final InsertionAdapters eventQuery;

    public final EntityAdapters eventAdapter;

    public final DeleteUpdateStatement deleteEventStatement;

    public final DeleteUpdateStatement updateEventStatement;

    /**
     * All four statement holders are built over the same database that the queries run on.
     * deleteEvent depends on deleteEventStatement sharing that database with its transaction.
     */
    public EventUserDao(AppDatabase appDatabase) {
        this.database = appDatabase;
        this.eventQuery = new InsertionAdapters(appDatabase, 2);
        this.eventAdapter = new EntityAdapters(appDatabase, 10);
        this.deleteEventStatement = new DeleteUpdateStatement(appDatabase, 6);
        this.updateEventStatement = new DeleteUpdateStatement(appDatabase, 7);
    }

    /**
     * Looks up one event by account and event id. Returns null when no row matches.
     */
    public final DBEvent findEvent(int accountPersistenceId, int eventId) {
        ISpan parentSpan = Sentry.getSpan();
        // If no span is active, span stays null, and every later span call is guarded by a null
        // check.
        ISpan span = parentSpan != null ? parentSpan.startChild("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.EventDao") : null;
        final String _sql = "SELECT * FROM event where account_persistence_id = ? and id = ?";
        final androidx.room.RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, accountPersistenceId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, eventId);
        // This check runs before the query, so a call on the main thread fails before it touches
        // the database.
        database.assertNotMainThread();
        final Cursor _cursor = database.query(_stmt, null);
        try {
            // Columns here are found by name, unlike the fixed positions in loadUsersById, so a
            // column missing from the table throws instead of reading the wrong data.
            final int _cursorIndexOfPersistenceId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "persistence_id");
            final int _cursorIndexOfAccountPersistenceId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "account_persistence_id");
            final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCreationDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
            final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfActionRequired = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "action_required");
            final int _cursorIndexOfResolved = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_resolved");
            final int _cursorIndexOfLevel = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "level");
            final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfContent = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfMetadata = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "metadata");
            final int _cursorIndexOfByUserId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "by_user_id");
            final int _cursorIndexOfAboutUserId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "about_user_id");
            final int _cursorIndexOfReviewStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "review_status");
            final int _cursorIndexOfAboutScanId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "about_scan_id");
            final DBEvent _result;
            // Only the first row is used. If more than one row matched, the extra rows are
            // ignored.
            if (_cursor.moveToFirst()) {
                final Integer _tmpPersistenceId;
                if (_cursor.isNull(_cursorIndexOfPersistenceId)) {
                    _tmpPersistenceId = null;
                } else {
                    _tmpPersistenceId = _cursor.getInt(_cursorIndexOfPersistenceId);
                }
                final int _tmpAccountPersistenceId;
                _tmpAccountPersistenceId = _cursor.getInt(_cursorIndexOfAccountPersistenceId);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final long _tmpCreationDate;
                _tmpCreationDate = _cursor.getLong(_cursorIndexOfCreationDate);
                final String _tmpType;
                _tmpType = _cursor.getString(_cursorIndexOfType);
                final boolean _tmpActionRequired;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfActionRequired);
                // Flags are stored as integers, and any nonzero value counts as true. For example,
                // 1 and 2 both give true, and only 0 gives false.
                _tmpActionRequired = _tmp != 0;
                final boolean _tmpResolved;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfResolved);
                _tmpResolved = _tmp_1 != 0;
                final String _tmpLevel;
                _tmpLevel = _cursor.getString(_cursorIndexOfLevel);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                final String _tmpContent;
                _tmpContent = _cursor.getString(_cursorIndexOfContent);
                final String _tmpMetadata;
                _tmpMetadata = _cursor.getString(_cursorIndexOfMetadata);
                final int _tmpByUserId;
                _tmpByUserId = _cursor.getInt(_cursorIndexOfByUserId);
                final int _tmpAboutUserId;
                _tmpAboutUserId = _cursor.getInt(_cursorIndexOfAboutUserId);
                final String _tmpReviewStatus;
                if (_cursor.isNull(_cursorIndexOfReviewStatus)) {
                    _tmpReviewStatus = null;
                } else {
                    _tmpReviewStatus = _cursor.getString(_cursorIndexOfReviewStatus);
                }
                final Integer _tmpAboutScanId;
                if (_cursor.isNull(_cursorIndexOfAboutScanId)) {
                    _tmpAboutScanId = null;
                } else {
                    _tmpAboutScanId = _cursor.getInt(_cursorIndexOfAboutScanId);
                }
                _result = new DBEvent(_tmpPersistenceId,_tmpAccountPersistenceId,_tmpId,_tmpCreationDate,_tmpType,_tmpActionRequired,_tmpResolved,_tmpLevel,_tmpTitle,_tmpContent,_tmpMetadata,_tmpByUserId,_tmpAboutUserId,_tmpReviewStatus,_tmpAboutScanId);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the span finished before the query object is released. This
            // happens on the null result and on exceptions too.
            _cursor.close();
            if (span != null) span.finish();
            _stmt.release();
        }
    }

    /**
     * Deletes by event id alone, binding that id as the statement's only parameter.
     */
    public final void deleteEvent(int eventId) {
        ISpan sqlSpan = Sentry.getSpan();
        ISpan span = sqlSpan != null ? sqlSpan.startChild("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.EventDao") : null;
        database.assertNotMainThread();
        // The holder hands out a shared compiled statement, which must be released in the outer
        // finally whether or not the delete succeeds.
        final SupportSQLiteStatement _stmt = deleteEventStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, eventId);
        try {
            // The delete runs inside its own transaction.
            database.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                // Only when setTransactionSuccessful is reached does endTransaction commit the
                // delete. If executeUpdateDelete throws, endTransaction rolls the delete back, and
                // the span finishes without an OK status.
                database.setTransactionSuccessful();
                if (span != null) span.setStatus(SpanStatus.OK);
            } finally {
                database.endTransaction();
                if (span != null) span.finish();
            }
        } finally {
            // Releasing hands the statement back to deleteEventStatement for the next call to
            // reuse.
            deleteEventStatement.release(_stmt);
        }
    }
}
