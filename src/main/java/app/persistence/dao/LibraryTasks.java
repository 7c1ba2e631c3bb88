/*
 * Picks one of five lookups by kind and runs it on call(), with target and argument cast to the
 * types that kind needs. Kind 6 runs the detector on its input inside a named trace; kind 7 reads
 * work spec rows from a Room query in one transaction, under a Sentry span when one is active;
 * kinds 8 and 9 read through the e field of an l0_2 owner; any other kind returns the app instance
 * id only when analytics storage consent is granted. Kind 7 also releases its query in finalize.
 */
package app.persistence.dao;

import android.database.Cursor;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import app.util3.T3_2;
import app.util3.U3_2;
import app.util3.d4_2;
import app.util3.e4;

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

/**
 * The SDK lookups that were merged into DaoTask, under the same kinds: 6 runs the detector on the
 * input, 7 reads work specs, 8 and 9 read from the analytics store, any other kind reads the app
 * instance id.
 */
public final class LibraryTasks implements Callable {
    /**
     * Chooses the branch of call; every kind outside 6 to 9 takes the app instance id branch.
     */
    public final int kind;
    /**
     * Kind 6 the detector, 7 the RoomSQLiteQuery, 8 the t1_2 app info, 9 a String key, default the
     * t1_2 app info.
     */
    public final Object argument;
    /**
     * Kind 6 the input, 7 the work spec dao, 8 and 9 the l0_2 owner, default the m1_2 object.
     */
    public final Object target;

    /**
     * Fixes kind 6; the detector goes into argument and the input into target, as call expects.
     */
    public LibraryTasks(K9.b_2 detector, J9.a_2 input) {
        kind = 6;
        argument = detector;
        target = input;
    }

    public LibraryTasks(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object call() throws D9.a_2 {
        // Only the default branch assigns this, so a null result there means consent was denied.
        Object result = null;
        switch (kind) {
            case 6:
                {
                    J9.a_2 input = (J9.a_2) target;
                    K9.b_2 detector = (K9.b_2) argument;
                    // The trace under detectorTaskWithResource#run is created on its first lookup
                    // and then taken from the shared map, so later runs reuse one object.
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
                    // The trace is opened here and closed on both the success and the failure path
                    // below.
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
                        // The detector's error is rethrown; a failing close or a failing
                        // reflective addSuppressed call does not replace it.
                        throw error;
                    }
                    trace.close();
                    return list;
                }
            case 7:
                {
                    // The span is a child of the current Sentry span, so with no active span
                    // nothing is traced and the later null checks skip status and finish.
                    ISpan parentSpan = Sentry.getSpan();
                    ISpan span;
                    if (parentSpan != null) {
                        span = parentSpan.startChild("db.sql.room", "androidx.work.impl.model.WorkSpecDao");
                    } else {
                        span = null;
                    }
                    N4.r_2 workSpecDao = (N4.r_2) target;
                    androidx.room.RoomDatabase database = (androidx.room.RoomDatabase) workSpecDao.a;
                    // The query, the calls that receive the maps and the row mapping all run
                    // inside one transaction, committed only at the end.
                    database.beginTransaction();
                    ArrayList list;
                    try {
                        Cursor cursor = DBUtil.query(database, (androidx.room.RoomSQLiteQuery) argument, true);
                        try {
                            HashMap firstListsById = new HashMap<>();
                            HashMap secondListsById = new HashMap<>();
                            // First pass: one empty list per value of column 0 in each map,
                            // created once even when a value repeats.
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
                            // Rewinds before the first row so the second pass reads every row
                            // again after the maps are handed to the dao.
                            cursor.moveToPosition(-1);
                            workSpecDao.b(firstListsById);
                            workSpecDao.a(secondListsById);
                            list = new ArrayList<>(cursor.getCount());
                            while (cursor.moveToNext()) {
                                // Column 0 is the id, read as null when the column is null;
                                // columns 1 to 4 and 13 to 21 are the spec's own values, several
                                // converted through O_2.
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
                                // Columns 5 to 12 build the constraints object; integer flags read
                                // as true for any nonzero value, and a null trigger blob is passed
                                // on as null.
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
                                ArrayList firstList = (ArrayList) firstListsById.get(cursor.getString(0));
                                // An id missing from a map falls back to a new empty list, so the
                                // spec never gets a null list.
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
                            // Marked successful only after every row maps; an exception skips
                            // this, so endTransaction rolls back and the span finishes without OK
                            // status.
                            database.setTransactionSuccessful();
                            if (span != null) {
                                span.setStatus(SpanStatus.OK);
                            }
                        } finally {
                            // The nested finally blocks close the cursor before the transaction
                            // ends and the span finishes.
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
                    owner.e.X();
                    // Wraps what owner.e.c returns for the app id of the t1_2 argument in a new
                    // o7.g_2.
                    return new o7.g_2(owner.e.c(((t1_2) argument).X));
                }
            case 9:
                {
                    l0_2 owner = (l0_2) target;
                    owner.e.X();
                    o7.i_2 store = owner.e.Z;
                    m1_2.w(store);
                    // Returns the store's A2 result for the String argument.
                    return store.A2((String) argument);
                }
            default:
                {
                    t1_2 app = (t1_2) argument;
                    String appId = app.X;
                    N6.B_2.i(appId);
                    m1_2 service = (m1_2) target;
                    t0_2 consent = service.F(appId);
                    s0_2 storage = s0_2.ANALYTICS_STORAGE;
                    // Both checks must grant analytics storage: the consent F returns for the app
                    // id and the one t0_2.f builds from 100 and the app's L0 value; if either
                    // denies, the denial is logged and null is returned.
                    if (consent.i(storage) && t0_2.f(100, app.L0).i(storage)) {
                        result = service.h(app).g();
                    } else {
                        service.r().E0.g("Analytics storage consent denied. Returning null app instance id");
                    }
                    return result;
                }
        }
    }

    // Kind 7 holds a query in argument and releases it only here.
    @Override
    public void finalize() throws Throwable {
        if (kind == 7) {
            ((androidx.room.RoomSQLiteQuery) argument).release();
            return;
        }
        super.finalize();
    }
}
