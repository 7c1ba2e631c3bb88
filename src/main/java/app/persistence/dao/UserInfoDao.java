/*
 * Reads and writes user_info rows through Room, with an optional Sentry child span around each
 * call. findByAccountAndId is a blocking lookup by account and id that maps at most one row into a
 * DBUserInfo. save writes one DBUserInfo through the insertion adapter inside a transaction.
 */
package app.persistence.dao;

import app.db.DBUserInfo;

import android.database.Cursor;

import com.h43.jalrarix.persistence.impl.db.AppDatabase;

import androidx.room.util.CursorUtil;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

public final class UserInfoDao {
    public final androidx.room.RoomDatabase database;
    public final InsertionAdapters insertionAdapter;

    public UserInfoDao(AppDatabase appDatabase) {
        this.database = appDatabase;
        this.insertionAdapter = new InsertionAdapters(appDatabase, 11);
    }

    public DBUserInfo findByAccountAndId(int i, int i2) {
        ISpan span;
        ISpan parentSpan = Sentry.getSpan();
        if (parentSpan != null) {
            span = parentSpan.startChild("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.UserInfoDao");
        } else {
            span = null;
        }
        // Two bind slots are reserved and filled in order: slot 1 with the account persistence id
        // i, slot 2 with the user id i2.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM user_info where account_persistence_id = ? AND id = ?", 2);
        query.bindLong(1, i);
        query.bindLong(2, i2);
        // Room refuses this blocking call if it comes from a coroutine context inherited from a
        // suspending transaction that this thread does not hold.
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = this.database.query(query, null);
        try {
            // Every column index is found by name before reading, so a missing column throws
            // before any row is touched.
            int accountPersistenceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "account_persistence_id");
            int fullnameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fullname");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int firstnameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "firstname");
            int lastnameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastname");
            int emailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "email");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int profileIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "profile_id");
            int avatarUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "avatar_url");
            int roleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "role");
            DBUserInfo userInfo = null;
            // Only the first row is read; with no match, userInfo stays null and null is returned.
            // Nullable columns such as firstname, email and role are checked with isNull, while
            // account_persistence_id, fullname, type and id are read directly.
            if (cursor.moveToFirst()) {
                userInfo = new DBUserInfo(cursor.getInt(accountPersistenceIdIndex), cursor.getString(fullnameIndex), cursor.getString(typeIndex), cursor.isNull(firstnameIndex) ? null : cursor.getString(firstnameIndex), cursor.isNull(lastnameIndex) ? null : cursor.getString(lastnameIndex), cursor.isNull(emailIndex) ? null : cursor.getString(emailIndex), cursor.getInt(idIndex), cursor.isNull(profileIdIndex) ? null : cursor.getString(profileIdIndex), cursor.isNull(avatarUrlIndex) ? null : cursor.getString(avatarUrlIndex), cursor.isNull(roleIndex) ? null : cursor.getString(roleIndex));
            }
            return userInfo;
        } finally {
            // Cursor close, span finish and query.release() run on every path, in that order.
            cursor.close();
            if (span != null) {
                span.finish();
            }
            query.release();
        }
    }

    public void save(DBUserInfo userInfo) {
        ISpan parentSpan = Sentry.getSpan();
        ISpan span = parentSpan != null ? parentSpan.startChild("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.UserInfoDao") : null;
        this.database.assertNotSuspendingTransaction();
        // The insert runs in its own transaction. If it throws, setTransactionSuccessful is
        // skipped, endTransaction rolls the insert back, and the span finishes without an OK
        // status.
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(userInfo);
            this.database.setTransactionSuccessful();
            if (span != null) {
                span.setStatus(SpanStatus.OK);
            }
        } finally {
            this.database.endTransaction();
            if (span != null) {
                span.finish();
            }
        }
    }
}
