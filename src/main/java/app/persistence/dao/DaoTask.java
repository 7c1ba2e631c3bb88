/*
 * Executes one Room database operation per call, with kind choosing both the operation and the
 * types that target and argument are cast to. Kinds 0, 3 and 4 write inside a transaction. Kinds 1
 * and 5 read the first row into DBDashboardInfo or DoctorAppSettings, and so does any kind not
 * listed. Kind 2 reads every row into a list of DBMigrationFlag. Every branch runs inside a Sentry
 * child span labelled with its DAO name when a parent span exists. Read queries stay unreleased
 * after a call so the task can run again, and finalize releases them for kinds 1, 2 and 5.
 */
package app.persistence.dao;

import android.database.Cursor;

import app.db.BadgeEvent;
import app.db.DBDashboardInfo;
import app.db.DBMigrationFlag;
import app.db.DBScan;
import app.settings3.DoctorAppSettings;


import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import io.sentry.SpanStatus;
import io.sentry.Sentry;
import io.sentry.ISpan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.Callable;


// Runs one of several DAO queries, chosen by kind (the SDK lookups merged into it are in LibraryTasks).
public final class DaoTask implements Callable {
    /**
     * Chooses the branch in call and whether finalize releases the argument.
     */
    public final int kind;
    /**
     * Per kind: a BadgeEvent for 0, a RoomSQLiteQuery for 1, 2 and 5, an ArrayList for 3 and a
     * DBScan for 4.
     */
    public final Object argument;
    /**
     * The object whose database is used: BadgeEventDao, PersistenceDaos, RepositoryHolder,
     * AccountScanDao, DatabaseDaos or SecondaryDaoHolder for kinds 0 to 5 in that order.
     */
    public final Object target;

    /**
     * Nothing is checked here; a target or argument of the wrong type for its kind fails with
     * ClassCastException only when call runs.
     */
    public DaoTask(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object call() {
        // Stays null when a single-row read finds no row, so callers of kinds 1 and 5 must handle
        // a null result.
        Object result = null;
        switch (kind) {
            case 0:
                {
                    ISpan parentSpan = Sentry.getSpan();
                    ISpan span = null;
                    if (parentSpan != null) {
                        span = parentSpan.startChild("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.BadgeEventDao");
                    }
                    BadgeEventDao dao = (BadgeEventDao) target;
                    androidx.room.RoomDatabase database = dao.database;
                    // setTransactionSuccessful marks the insert for commit; if insert throws
                    // first, endTransaction rolls it back.
                    database.beginTransaction();
                    try {
                        dao.insertionAdapter.insert((BadgeEvent) argument);
                        database.setTransactionSuccessful();
                        if (span != null) {
                            // OK is set only after the transaction is marked successful, so a
                            // failed write finishes its span with no status set.
                            span.setStatus(SpanStatus.OK);
                        }
                    } finally {
                        // Placed in finally so the transaction is closed on both success and
                        // failure before the span is finished.
                        database.endTransaction();
                        if (span != null) {
                            span.finish();
                        }
                    }
                    // Writes return kotlin.Unit.INSTANCE, never null.
                    return kotlin.Unit.INSTANCE;
                }
            case 1:
                {
                    ISpan parentSpan = Sentry.getSpan();
                    ISpan span;
                    if (parentSpan != null) {
                        span = parentSpan.startChild("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.DashboardInfoDao");
                    } else {
                        span = null;
                    }
                    // The query is not released after reading; finalize does that for kind 1.
                    Cursor cursor = ((PersistenceDaos) target).database.query((androidx.room.RoomSQLiteQuery) argument, null);
                    try {
                        // Each lookup throws IllegalArgumentException when the column is absent,
                        // failing the read before any row is touched.
                        int accountIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "account_persistence_id");
                        int unreadMessagesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unread_messages");
                        int unreadEventIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unread_event");
                        int unreadComfortScanIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unread_comfort_scan");
                        int unreadEventAllIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unread_event_all");
                        int unreadEventInfoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unread_event_info");
                        int unreadEventWarningIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unread_event_warning");
                        int unreadEventGoalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unread_event_goal");
                        int unreadEventAlertIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unread_event_alert");
                        // Only the first row is used; further rows are ignored, and no row leaves
                        // result null.
                        if (cursor.moveToFirst()) {
                            int accountId = cursor.getInt(accountIdIndex);
                            // Each counter is null-checked and passed on as text without
                            // conversion, so a NULL column reaches DBDashboardInfo as null.
                            String unreadMessages = cursor.isNull(unreadMessagesIndex) ? null : cursor.getString(unreadMessagesIndex);
                            String unreadEvent = cursor.isNull(unreadEventIndex) ? null : cursor.getString(unreadEventIndex);
                            String unreadComfortScan = cursor.isNull(unreadComfortScanIndex) ? null : cursor.getString(unreadComfortScanIndex);
                            String unreadEventAll = cursor.isNull(unreadEventAllIndex) ? null : cursor.getString(unreadEventAllIndex);
                            String unreadEventInfo = cursor.isNull(unreadEventInfoIndex) ? null : cursor.getString(unreadEventInfoIndex);
                            String unreadEventWarning = cursor.isNull(unreadEventWarningIndex) ? null : cursor.getString(unreadEventWarningIndex);
                            String unreadEventGoal = cursor.isNull(unreadEventGoalIndex) ? null : cursor.getString(unreadEventGoalIndex);
                            String unreadEventAlert = cursor.isNull(unreadEventAlertIndex) ? null : cursor.getString(unreadEventAlertIndex);
                            result = new DBDashboardInfo(accountId, unreadMessages, unreadEvent, unreadComfortScan, unreadEventAll,
                                    unreadEventInfo, unreadEventWarning, unreadEventGoal, unreadEventAlert);
                        }
                    } finally {
                        cursor.close();
                        if (span != null) {
                            span.finish();
                        }
                    }
                    return result;
                }
            case 2:
                {
                    ISpan parentSpan = Sentry.getSpan();
                    ISpan span;
                    if (parentSpan != null) {
                        span = parentSpan.startChild("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.MigrationFlagDao");
                    } else {
                        span = null;
                    }
                    // Unlike kinds 1 and 5, this returns every matching row, in a list that is
                    // empty rather than null when none match.
                    Cursor cursor = ((RepositoryHolder) target).database.query((androidx.room.RoomSQLiteQuery) argument, null);
                    ArrayList list;
                    try {
                        int accountIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "account_id");
                        int flagNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flag_name");
                        int shownIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shown");
                        int versionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "version");
                        list = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            int accountId = cursor.getInt(accountIdIndex);
                            // Read without the isNull checks used for the dashboard counters.
                            String flagName = cursor.getString(flagNameIndex);
                            // Stored integers become booleans by a nonzero test: 1 gives true, 0
                            // gives false.
                            boolean shown = cursor.getInt(shownIndex) != 0;
                            String version = cursor.getString(versionIndex);
                            list.add(new DBMigrationFlag(accountId, flagName, shown, version));
                        }
                    } finally {
                        cursor.close();
                        if (span != null) {
                            span.finish();
                        }
                    }
                    return list;
                }
            case 3:
                {
                    ISpan parentSpan = Sentry.getSpan();
                    ISpan span = null;
                    if (parentSpan != null) {
                        span = parentSpan.startChild("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.ScanAndStepsDao");
                    }
                    // Its scanQuery inserts the whole list inside one transaction, so a failure
                    // partway rolls back every row of the batch.
                    AccountScanDao dao = (AccountScanDao) target;
                    androidx.room.RoomDatabase database = dao.database;
                    database.beginTransaction();
                    try {
                        dao.scanQuery.insert((ArrayList) argument);
                        database.setTransactionSuccessful();
                        if (span != null) {
                            span.setStatus(SpanStatus.OK);
                        }
                    } finally {
                        database.endTransaction();
                        if (span != null) {
                            span.finish();
                        }
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 4:
                {
                    ISpan parentSpan = Sentry.getSpan();
                    ISpan span = null;
                    if (parentSpan != null) {
                        span = parentSpan.startChild("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.ScanDao");
                    }
                    // Whatever stepsDao.handle writes for this scan commits or rolls back as one
                    // unit.
                    DatabaseDaos dao = (DatabaseDaos) target;
                    androidx.room.RoomDatabase database = dao.database;
                    database.beginTransaction();
                    try {
                        dao.stepsDao.handle((DBScan) argument);
                        database.setTransactionSuccessful();
                        if (span != null) {
                            span.setStatus(SpanStatus.OK);
                        }
                    } finally {
                        database.endTransaction();
                        if (span != null) {
                            span.finish();
                        }
                    }
                    return kotlin.Unit.INSTANCE;
                }
            // Kind 5 and any kind not listed above come here and read the first settings row into
            // DoctorAppSettings.
            default:
                {
                    ISpan parentSpan = Sentry.getSpan();
                    ISpan span;
                    if (parentSpan != null) {
                        span = parentSpan.startChild("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.SettingsDao");
                    } else {
                        span = null;
                    }
                    // As with kind 1, the query stays unreleased so that finalize can release it
                    // for kind 5.
                    Cursor cursor = ((SecondaryDaoHolder) target).database.query((androidx.room.RoomSQLiteQuery) argument, null);
                    try {
                        int accountIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "account_persistence_id");
                        int comfortScanCancelledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comfort_scan_cancelled_by_patient");
                        int comfortScanPublishedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comfort_scan_published");
                        int messageSentToTeamIndex = CursorUtil.getColumnIndexOrThrow(cursor, "message_sent_to_team");
                        int alignersModifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "patient_aligners_modified_by_patient");
                        int goalOverdueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "patient_goal_overdue");
                        int patientMessageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "patient_sent_message_to_doctor");
                        int planningScanPublishedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "planning_scan_published");
                        int supportMessageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "support_sent_message_about_patient");
                        int timeframeNotificationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timeframe_notification_published");
                        // An empty result skips this block and returns null.
                        if (cursor.moveToFirst()) {
                            int accountId = cursor.getInt(accountIdIndex);
                            // Each notification flag is stored as an integer and becomes true when
                            // nonzero, e.g. 1 gives true and 0 false.
                            boolean comfortScanCancelled = cursor.getInt(comfortScanCancelledIndex) != 0;
                            boolean comfortScanPublished = cursor.getInt(comfortScanPublishedIndex) != 0;
                            boolean messageSentToTeam = cursor.getInt(messageSentToTeamIndex) != 0;
                            boolean alignersModified = cursor.getInt(alignersModifiedIndex) != 0;
                            boolean goalOverdue = cursor.getInt(goalOverdueIndex) != 0;
                            boolean patientMessage = cursor.getInt(patientMessageIndex) != 0;
                            boolean planningScanPublished = cursor.getInt(planningScanPublishedIndex) != 0;
                            boolean supportMessage = cursor.getInt(supportMessageIndex) != 0;
                            boolean timeframeNotification = cursor.getInt(timeframeNotificationIndex) != 0;
                            result = new DoctorAppSettings(accountId, comfortScanCancelled, comfortScanPublished, messageSentToTeam,
                                    alignersModified, goalOverdue, patientMessage, planningScanPublished, supportMessage,
                                    timeframeNotification);
                        }
                    } finally {
                        cursor.close();
                        if (span != null) {
                            span.finish();
                        }
                    }
                    return result;
                }
        }
    }

    // Variants that read through a query release it when collected.
    @Override
    public void finalize() throws Throwable {
        // The default covers kinds 0, 3 and 4, whose argument is an entity or list rather than a
        // query and so must not be cast to RoomSQLiteQuery.
        switch (kind) {
            case 1:
                ((androidx.room.RoomSQLiteQuery) argument).release();
                return;
            case 2:
                ((androidx.room.RoomSQLiteQuery) argument).release();
                return;
            case 5:
                ((androidx.room.RoomSQLiteQuery) argument).release();
                return;
            default:
                super.finalize();
                return;
        }
    }
}
