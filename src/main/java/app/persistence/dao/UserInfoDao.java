package app.persistence.dao;

import app.db.DBUserInfo;

import android.database.Cursor;

import com.h43.jalrarix.persistence.impl.db.AppDatabase;

import app.dispatch6.C3_2;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

public final class UserInfoDao {
    public final j4.s_2 database;
    public final InsertionAdapters insertionAdapter;

    public UserInfoDao(AppDatabase appDatabase) {
        this.database = appDatabase;
        this.insertionAdapter = new InsertionAdapters(appDatabase, 11);
    }

    /**
     * Looks up one user_info row, where i matches account_persistence_id and i2 matches id.
     * Returns null when nothing matches.
     */
    public DBUserInfo findByAccountAndId(int i, int i2) {
        ISpan span;
        ISpan parentSpan = Sentry.getSpan();
        if (parentSpan != null) {
            span = parentSpan.startChild("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.UserInfoDao");
        } else {
            span = null;
        }
        j4.v_2 query = j4.v_2.i(2, "SELECT * FROM user_info where account_persistence_id = ? AND id = ?");
        // Positions 1 and 2 follow the order of the "?" marks in the SQL; swapping them swaps
        // account and id.
        query.K(i, 1);
        query.K(i2, 2);
        this.database.b();
        Cursor cursor = this.database.n(query, null);
        try {
            int accountPersistenceIdIndex = C3_2.b(cursor, "account_persistence_id");
            int fullnameIndex = C3_2.b(cursor, "fullname");
            int typeIndex = C3_2.b(cursor, "type");
            int firstnameIndex = C3_2.b(cursor, "firstname");
            int lastnameIndex = C3_2.b(cursor, "lastname");
            int emailIndex = C3_2.b(cursor, "email");
            int idIndex = C3_2.b(cursor, "id");
            int profileIdIndex = C3_2.b(cursor, "profile_id");
            int avatarUrlIndex = C3_2.b(cursor, "avatar_url");
            int roleIndex = C3_2.b(cursor, "role");
            DBUserInfo userInfo = null;
            // Only the first row is read, and any further matches are ignored.
            if (cursor.moveToFirst()) {
                // firstname, lastname, email, profile_id, avatar_url and role may be null.
                // fullname and type are read without a null check.
                userInfo = new DBUserInfo(cursor.getInt(accountPersistenceIdIndex), cursor.getString(fullnameIndex), cursor.getString(typeIndex), cursor.isNull(firstnameIndex) ? null : cursor.getString(firstnameIndex), cursor.isNull(lastnameIndex) ? null : cursor.getString(lastnameIndex), cursor.isNull(emailIndex) ? null : cursor.getString(emailIndex), cursor.getInt(idIndex), cursor.isNull(profileIdIndex) ? null : cursor.getString(profileIdIndex), cursor.isNull(avatarUrlIndex) ? null : cursor.getString(avatarUrlIndex), cursor.isNull(roleIndex) ? null : cursor.getString(roleIndex));
            }
            return userInfo;
        } finally {
            // Cursor close, span finish and query.n() run on every path, in that order.
            cursor.close();
            if (span != null) {
                span.finish();
            }
            query.n();
        }
    }

    /**
     * Saves through the insertion adapter inside c()/q()/k(). q() follows only a successful
     * insert, k() always runs, and the span gets OK only on success.
     */
    public void save(DBUserInfo userInfo) {
        ISpan parentSpan = Sentry.getSpan();
        ISpan span = parentSpan != null ? parentSpan.startChild("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.UserInfoDao") : null;
        this.database.b();
        this.database.c();
        try {
            this.insertionAdapter.D(userInfo);
            this.database.q();
            if (span != null) {
                span.setStatus(SpanStatus.OK);
            }
        } finally {
            this.database.k();
            if (span != null) {
                span.finish();
            }
        }
    }
}
