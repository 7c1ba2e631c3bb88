/*
 * Runs a badge_event query on the DAO's database each time it is called, with kind choosing the
 * result shape. Kind 0 reads a single boolean and releases its query after one run. Other kinds
 * map every row to a BadgeEvent and keep the query so that it can be run again, and finalize
 * releases it for kind 1. Each run is wrapped in a Sentry child span when a parent span is active.
 */
package app.persistence.dao;

import android.database.Cursor;

import app.db.Achievement;
import app.db.BadgeEvent;

import androidx.room.util.CursorUtil;

import io.sentry.Sentry;
import io.sentry.ISpan;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class BadgeEventTask implements Callable {
    public final int kind;
    public final BadgeEventDao dao;
    public final androidx.room.RoomSQLiteQuery query;

    public BadgeEventTask(BadgeEventDao dao, androidx.room.RoomSQLiteQuery query, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        // Kind 0 returns a Boolean; every other kind, including the 1 used by observeBadgeEvents,
        // returns an ArrayList of BadgeEvent.
        switch (kind) {
            case 0:
                {
                    // A child span is opened only when Sentry already has an active span;
                    // otherwise span stays null and the finish calls are skipped.
                    ISpan parentSpan = Sentry.getSpan();
                    ISpan span;
                    if (parentSpan != null) {
                        span = parentSpan.startChild("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.BadgeEventDao");
                    } else {
                        span = null;
                    }
                    androidx.room.RoomDatabase database = dao.database;
                    androidx.room.RoomSQLiteQuery statement = query;
                    Cursor cursor = database.query(statement, null);
                    try {
                        // Only column 0 of the first row counts: a value of 3 or 1 gives TRUE, 0
                        // gives FALSE, and an empty result also gives FALSE.
                        return cursor.moveToFirst() ? Boolean.valueOf(cursor.getInt(0) != 0) : Boolean.FALSE;
                    } finally {
                        cursor.close();
                        if (span != null) {
                            span.finish();
                        }
                        // Releasing hands the query back to Room's shared pool, so a kind-0 task
                        // must run only once.
                        statement.release();
                    }
                }
            default:
                {
                    ISpan parentSpan = Sentry.getSpan();
                    ISpan span;
                    if (parentSpan != null) {
                        span = parentSpan.startChild("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.BadgeEventDao");
                    } else {
                        span = null;
                    }
                    BadgeEventDao badgeEventDao = dao;
                    Cursor cursor = badgeEventDao.database.query(query, null);
                    ArrayList list;
                    try {
                        // A missing column throws here, before any row is read, and the finally
                        // block still closes the cursor.
                        int badgeTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "badge_type");
                        int patientUserIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "patient_user_id");
                        int accountUserIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "account_user_id");
                        int indicatorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "indicator");
                        int acknowledgedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "acknowledged");
                        list = new ArrayList<>(cursor.getCount());
                        // The cursor starts before the first row, so moveToNext visits every row,
                        // and an empty result gives an empty list rather than null.
                        while (cursor.moveToNext()) {
                            // An unrecognised badge_type text throws from toBadgeType and discards
                            // the rows already read.
                            Achievement badgeType = BadgeEventDao.toBadgeType(badgeEventDao, cursor.getString(badgeTypeIndex));
                            int patientUserId = cursor.getInt(patientUserIdIndex);
                            int accountUserId = cursor.getInt(accountUserIdIndex);
                            int indicator = cursor.getInt(indicatorIndex);
                            boolean acknowledged = cursor.getInt(acknowledgedIndex) != 0;
                            list.add(new BadgeEvent(badgeType, patientUserId, accountUserId, indicator, acknowledged));
                        }
                    } finally {
                        // The query is not released here because this same task, with the same
                        // query, can be run again on each table change.
                        cursor.close();
                        if (span != null) {
                            span.finish();
                        }
                    }
                    return list;
                }
        }
    }

    // The list variant keeps its query for repeated runs and releases it when collected.
    @Override
    public void finalize() throws Throwable {
        switch (kind) {
            case 1:
                query.release();
                return;
            default:
                super.finalize();
                return;
        }
    }
}
