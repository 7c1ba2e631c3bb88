/*
 * For the app whose id is in first, runs only when config.N1 accepts that id with u_2.y0: it first
 * deletes the app's stored trigger_uris rows for each source and timestamp pair in the optional
 * bundle, then reads every remaining row of the app in rowid order into f1_2 objects. owner
 * supplies the m1_2 object whose config, logger and storage each step uses. When the check fails
 * or the app id is null, call returns a new empty list.
 */
package app.persistence.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.X3_2;

import app.tasks.f1_2;
import app.tasks.l0_2;
import app.tasks.m1_2;
import app.tasks.t1_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The SDK lookup that was merged into DatabaseCallable (its default kind): prunes and reads the
 * stored trigger URIs of an app.
 */
public final class LibraryCallable implements Callable {
    /**
     * Cast to l0_2 in call; its e field is the m1_2 object that config, logging and both trigger
     * storages come from.
     */
    public final Object owner;
    /**
     * Cast to t1_2; its X field is the app id that keys both the delete and the query.
     */
    public final Object first;
    /**
     * Cast to Bundle; null skips the pruning step, but the read below still runs.
     */
    public final Object second;

    public LibraryCallable(Object obj, Object obj2, Object obj3) {
        this.owner = obj;
        this.first = obj2;
        this.second = obj3;
    }

    @Override
    public final Object call() {
        l0_2 serviceImpl = (l0_2) this.owner;
        serviceImpl.e.X();
        m1_2 service = serviceImpl.e;
        service.g0().C1();
        X3_2.a();
        o7.e_2 config = service.O();
        t1_2 appInfo = (t1_2) this.first;
        if (config.N1(appInfo.X, o7.u_2.y0)) {
            String appId = appInfo.X;
            if (appId != null) {
                Bundle bundle = (Bundle) this.second;
                if (bundle != null) {
                    // Prunes the stored trigger URIs up to the given timestamp of each source.
                    int[] intArray = bundle.getIntArray("uriSources");
                    long[] longArray = bundle.getLongArray("uriTimestamps");
                    if (intArray != null) {
                        // Sources and timestamps pair up by index, so both arrays need the same
                        // length; a null timestamp array counts as a mismatch, so sources [1, 2]
                        // with timestamps [100] or with null prune nothing and only log.
                        if (longArray == null || longArray.length != intArray.length) {
                            service.r().w0.g("Uri sources and timestamps do not match");
                        } else {
                            // Each pair deletes rows of its source stamped at or before its
                            // timestamp: source 2 with 5000 removes source 2 rows at 5000 and
                            // earlier, and keeps later rows and other sources.
                            for (int i2 = 0; i2 < intArray.length; i2++) {
                                o7.i_2 storage = service.Z;
                                m1_2.w(storage);
                                int i3 = intArray[i2];
                                long j = longArray[i2];
                                N6.B_2.e(appId);
                                storage.C1();
                                storage.G1();
                                // A failed delete is logged for that pair only; the loop goes on
                                // with the next pair and the read below still runs.
                                try {
                                    SQLiteDatabase sqLiteDatabase = storage.J1();
                                    String[] strArr = new String[3];
                                    strArr[0] = appId;
                                    strArr[1] = String.valueOf(i3);
                                    strArr[2] = String.valueOf(j);
                                    int delete = sqLiteDatabase.delete("trigger_uris", "app_id=? and source=? and timestamp_millis<=?", strArr);
                                    storage.r().E0.j("Pruned " + delete + " trigger URIs. appId, source, timestamp", appId, Integer.valueOf(i3), Long.valueOf(j));
                                } catch (SQLiteException e) {
                                    app.tasks.O_2 logger = storage.r();
                                    app.tasks.P_2 appIdArgument = app.tasks.O_2.I1(appId);
                                    logger.w0.i("Error pruning trigger URIs. appId", appIdArgument, e);
                                }
                            }
                        }
                    }
                }
                o7.i_2 triggerStorage = service.Z;
                m1_2.w(triggerStorage);
                N6.B_2.e(appId);
                triggerStorage.C1();
                triggerStorage.G1();
                ArrayList arrayList = new ArrayList();
                List list = arrayList;
                Cursor cursor = null;
                try {
                    try {
                        // Columns come back as 0 trigger_uri, 1 timestamp_millis, 2 source, and
                        // f1_2 takes them in the order source, timestamp, uri.
                        cursor = triggerStorage.J1().query("trigger_uris", new String[]{"trigger_uri", "timestamp_millis", "source"}, "app_id=?", new String[]{appId}, null, null, "rowid", null);
                        if (cursor.moveToFirst()) {
                            do {
                                String string = cursor.getString(0);
                                // A null uri is replaced so f1_2 never receives null.
                                if (string == null) {
                                    string = "";
                                }
                                arrayList.add(new f1_2(cursor.getInt(2), cursor.getLong(1), string));
                            } while (cursor.moveToNext());
                        }
                    } catch (SQLiteException e2) {
                        triggerStorage.r().w0.i("Error querying trigger uris. appId", app.tasks.O_2.I1(appId), e2);
                        // On a query error the rows read so far are dropped and an immutable empty
                        // list is returned in their place.
                        list = Collections.emptyList();
                    }
                } catch (Throwable th) {
                    if (cursor != null) {
                        cursor.close();
                    }
                    throw th;
                }
                if (cursor != null) {
                    cursor.close();
                }
                return list;
            }
        }
        return new ArrayList();
    }
}
