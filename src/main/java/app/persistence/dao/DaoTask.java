package app.persistence.dao;

import android.database.Cursor;

import app.db.BadgeEvent;
import app.db.DBDashboardInfo;
import app.db.DBMigrationFlag;
import app.db.DBScan;
import app.db.Settings2;

import app.util3.T3_2;
import app.util3.U3_2;
import app.util3.d4_2;
import app.util3.e4;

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

import app.tasks.l0_2;
import app.tasks.m1_2;
import app.tasks.s0_2;
import app.tasks.t0_2;
import app.tasks.t1_2;

// Runs one of several DAO queries or SDK lookups, chosen by kind.
public final class DaoTask implements Callable {
    /**
     * Selects the branch in call() and finalize(). Each kind expects specific runtime types in
     * target and argument. A mismatch only shows up as a ClassCastException when call() runs.
     */
    public final int kind;
    public final Object argument;
    public final Object target;

    /**
     * Fixes kind at 6, the branch that runs the detector on the input.
     */
    public DaoTask(K9.b_2 detector, J9.a_2 input) {
        kind = 6;
        argument = detector;
        target = input;
    }

    public DaoTask(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Each database branch creates a child span only when a parent span exists, so every later
     * span call is null-guarded. result stays null when a single-row read finds no row, and when
     * the consent check in the default branch refuses.
     */
    @Override
    public final Object call() throws D9.a_2 {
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
                    // Write branches 0, 3 and 4 call c() before the write, q() only after the
                    // write returns without throwing, and k() in finally, so k() runs on every
                    // path. Keep this order when adding writes.
                    database.beginTransaction();
                    try {
                        dao.insertionAdapter.insert((BadgeEvent) argument);
                        database.setTransactionSuccessful();
                        // OK is recorded only on success. A thrown write leaves the span status
                        // unset, but p() still runs in finally.
                        if (span != null) {
                            span.setStatus(SpanStatus.OK);
                        }
                    } finally {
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
                    Cursor cursor = ((PersistenceDaos) target).database.query((androidx.room.RoomSQLiteQuery) argument, null);
                    try {
                        int accountIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "account_persistence_id");
                        int unreadMessagesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unread_messages");
                        int unreadEventIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unread_event");
                        int unreadComfortScanIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unread_comfort_scan");
                        int unreadEventAllIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unread_event_all");
                        int unreadEventInfoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unread_event_info");
                        int unreadEventWarningIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unread_event_warning");
                        int unreadEventGoalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unread_event_goal");
                        int unreadEventAlertIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unread_event_alert");
                        // Only the first row is read and any extra rows are ignored. An empty
                        // cursor leaves result null.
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
                        // The cursor is closed and p() runs even when a column lookup throws. The
                        // query itself is not released here but in finalize().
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
                    Cursor cursor = ((RepositoryHolder) target).database.query((androidx.room.RoomSQLiteQuery) argument, null);
                    ArrayList list;
                    try {
                        int accountIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "account_id");
                        int flagNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flag_name");
                        int shownIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shown");
                        int versionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "version");
                        // Sized from the row count. An empty result gives an empty list, never
                        // null.
                        list = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            int accountId = cursor.getInt(accountIdIndex);
                            String flagName = cursor.getString(flagNameIndex);
                            // Any nonzero stored value counts as shown.
                            boolean shown = cursor.getInt(shownIndex) != 0;
                            String version = cursor.getString(versionIndex);
                            // The constructor order differs from the column order: name, version,
                            // account id, shown.
                            list.add(new DBMigrationFlag(flagName, version, accountId, shown));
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
            case 5:
                {
                    ISpan parentSpan = Sentry.getSpan();
                    ISpan span;
                    if (parentSpan != null) {
                        span = parentSpan.startChild("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.SettingsDao");
                    } else {
                        span = null;
                    }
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
                        // Same single-row rule as kind 1: no row yields null.
                        if (cursor.moveToFirst()) {
                            int accountId = cursor.getInt(accountIdIndex);
                            // Every flag is stored as an integer, and any nonzero value is true,
                            // so 2 or -1 also read as enabled.
                            boolean comfortScanCancelled = cursor.getInt(comfortScanCancelledIndex) != 0;
                            boolean comfortScanPublished = cursor.getInt(comfortScanPublishedIndex) != 0;
                            boolean messageSentToTeam = cursor.getInt(messageSentToTeamIndex) != 0;
                            boolean alignersModified = cursor.getInt(alignersModifiedIndex) != 0;
                            boolean goalOverdue = cursor.getInt(goalOverdueIndex) != 0;
                            boolean patientMessage = cursor.getInt(patientMessageIndex) != 0;
                            boolean planningScanPublished = cursor.getInt(planningScanPublishedIndex) != 0;
                            boolean supportMessage = cursor.getInt(supportMessageIndex) != 0;
                            boolean timeframeNotification = cursor.getInt(timeframeNotificationIndex) != 0;
                            result = new Settings2(accountId, comfortScanCancelled, comfortScanPublished, messageSentToTeam,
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
            case 6:
                {
                    J9.a_2 input = (J9.a_2) target;
                    K9.b_2 detector = (K9.b_2) argument;
                    HashMap traces = U3_2.v0;
                    e4.b();
                    int sampling = d4_2.a;
                    e4.b();
                    U3_2 trace;
                    if (!Boolean.parseBoolean("")) {
                        trace = T3_2.w0;
                    } else {
                        if (traces.get("detectorTaskWithResource#run") == null) {
                            traces.put("detectorTaskWithResource#run", new U3_2("detectorTaskWithResource#run"));
                        }
                        trace = (U3_2) traces.get("detectorTaskWithResource#run");
                    }
                    // a() is called before the detector runs. close() must follow on both the
                    // success path and the failure path.
                    trace.a();
                    List list;
                    try {
                        list = detector.Y.u(input);
                    } catch (Throwable error) {
                        try {
                            trace.close();
                        } catch (Throwable closeError) {
                            // Attaches the close failure to the original error when supported.
                            Object[] suppressed = {closeError};
                            try {
                                Class[] parameterTypes = {Throwable.class};
                                Throwable.class.getDeclaredMethod("addSuppressed", parameterTypes).invoke(error, suppressed);
                            } catch (Exception ignored) {}
                        }
                        throw error;
                    }
                    // On the success path close() sits outside the catch, so a failure here goes
                    // straight to the caller.
                    trace.close();
                    return list;
                }
            case 7:
                {
                    ISpan parentSpan = Sentry.getSpan();
                    ISpan span;
                    if (parentSpan != null) {
                        span = parentSpan.startChild("db.sql.room", "androidx.work.impl.model.WorkSpecDao");
                    } else {
                        span = null;
                    }
                    N4.r_2 workSpecDao = (N4.r_2) target;
                    androidx.room.RoomDatabase database = (androidx.room.RoomDatabase) workSpecDao.a;
                    // Unlike read branches 1, 2 and 5, this read is bracketed by c(), q() and k()
                    // like the writes. The lookups through b() and a() therefore run inside the
                    // same bracket as the main query.
                    database.beginTransaction();
                    ArrayList list;
                    try {
                        Cursor cursor = DBUtil.query(database, (androidx.room.RoomSQLiteQuery) argument, true);
                        try {
                            // Both maps get one empty list per distinct value of column 0, and
                            // duplicate rows share that entry. The maps are then handed to b() and
                            // a().
                            HashMap firstListsById = new HashMap<>();
                            HashMap secondListsById = new HashMap<>();
                            while (cursor.moveToNext()) {
                                String firstKey = cursor.getString(0);
                                if ((ArrayList) firstListsById.get(firstKey) == null) {
                                    firstListsById.put(firstKey, new ArrayList<>());
                                }
                                String secondKey = cursor.getString(0);
                                if ((ArrayList) secondListsById.get(secondKey) == null) {
                                    secondListsById.put(secondKey, new ArrayList<>());
                                }
                            }
                            // Rewinds to before the first row so the second loop sees every row
                            // again. Without it, moveToNext() would return false at once and the
                            // list would be empty.
                            cursor.moveToPosition(-1);
                            workSpecDao.b(firstListsById);
                            workSpecDao.a(secondListsById);
                            // The columns below are read by fixed position, so they depend on the
                            // select order of the query passed in.
                            list = new ArrayList<>(cursor.getCount());
                            while (cursor.moveToNext()) {
                                String id = cursor.isNull(0) ? null : cursor.getString(0);
                                int state = app.dispatch6.O_2.f(cursor.getInt(1));
                                D4.g_2 data = D4.g_2.a(cursor.isNull(2) ? null : cursor.getBlob(2));
                                int attemptCount = cursor.getInt(3);
                                int generation = cursor.getInt(4);
                                long delay = cursor.getLong(13);
                                long interval = cursor.getLong(14);
                                long flex = cursor.getLong(15);
                                int backoff = app.dispatch6.O_2.c(cursor.getInt(16));
                                long backoffDelay = cursor.getLong(17);
                                long enqueueTime = cursor.getLong(18);
                                int periodCount = cursor.getInt(19);
                                long scheduleOverride = cursor.getLong(20);
                                int overrideGeneration = cursor.getInt(21);
                                int networkType = app.dispatch6.O_2.d(cursor.getInt(5));
                                boolean requiresCharging = cursor.getInt(6) != 0;
                                boolean requiresDeviceIdle = cursor.getInt(7) != 0;
                                boolean requiresBatteryNotLow = cursor.getInt(8) != 0;
                                boolean requiresStorageNotLow = cursor.getInt(9) != 0;
                                long triggerDelay = cursor.getLong(10);
                                long triggerMaxDelay = cursor.getLong(11);
                                LinkedHashSet triggers = app.dispatch6.O_2.a(cursor.isNull(12) ? null : cursor.getBlob(12));
                                D4.d_2 constraints = new D4.d_2(networkType, requiresCharging, requiresDeviceIdle,
                                        requiresBatteryNotLow, requiresStorageNotLow, triggerDelay, triggerMaxDelay, triggers);
                                // A row whose key was never collected still gets a fresh empty
                                // list, never null.
                                ArrayList firstList = (ArrayList) firstListsById.get(cursor.getString(0));
                                if (firstList == null) {
                                    firstList = new ArrayList<>();
                                }
                                ArrayList secondList = (ArrayList) secondListsById.get(cursor.getString(0));
                                if (secondList == null) {
                                    secondList = new ArrayList<>();
                                }
                                list.add(new N4.n_2(id, state, data, delay, interval, flex, constraints, attemptCount,
                                        backoff, backoffDelay, enqueueTime, periodCount, generation, scheduleOverride,
                                        overrideGeneration, firstList, secondList));
                            }
                            // q() is reached only after every row has been mapped. If mapping
                            // fails, q() is skipped and only k() runs.
                            database.setTransactionSuccessful();
                            if (span != null) {
                                span.setStatus(SpanStatus.OK);
                            }
                        } finally {
                            // Because of the nested finally blocks, the cursor is closed before
                            // k() runs.
                            cursor.close();
                        }
                    } finally {
                        database.endTransaction();
                        if (span != null) {
                            span.finish();
                        }
                    }
                    return list;
                }
            case 8:
                {
                    l0_2 owner = (l0_2) target;
                    // X() is called on e before e is used; kind 9 follows the same order.
                    owner.e.X();
                    return new o7.g_2(owner.e.c(((t1_2) argument).X));
                }
            case 9:
                {
                    l0_2 owner = (l0_2) target;
                    owner.e.X();
                    o7.i_2 store = owner.e.Z;
                    m1_2.w(store);
                    return store.A2((String) argument);
                }
            default:
                {
                    // Any kind not matched above lands here, so argument must then be a t1_2 and
                    // target an m1_2.
                    t1_2 app = (t1_2) argument;
                    String appId = app.X;
                    N6.B_2.i(appId);
                    m1_2 service = (m1_2) target;
                    t0_2 consent = service.F(appId);
                    s0_2 storage = s0_2.ANALYTICS_STORAGE;
                    // Both checks must allow analytics storage. If either refuses, the method
                    // returns null instead of an id.
                    if (consent.i(storage) && t0_2.f(100, app.L0).i(storage)) {
                        result = service.h(app).g();
                    } else {
                        service.r().E0.g("Analytics storage consent denied. Returning null app instance id");
                    }
                    return result;
                }
        }
    }

    // Variants that read through a query release it when collected.
    @Override
    public void finalize() throws Throwable {
        // Kinds 1, 2, 5 and 7 hold a query in argument and call n() on it only here. Until the
        // task is collected it can therefore run repeatedly with the same query. Other kinds fall
        // through to the superclass.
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
            case 7:
                ((androidx.room.RoomSQLiteQuery) argument).release();
                return;
            default:
                super.finalize();
                return;
        }
    }
}
