/*
 * Turns the rows of one prepared Room query into app records, choosing one of three mappings by
 * the kind value fixed at construction. Each path opens a Sentry child span when a span is active,
 * runs the query through the database held by the AccountScanDao, looks columns up by name, and
 * builds nested objects. A nested group becomes null only when all of its columns are null. The
 * list path and the patient path first gather row ids into LongSparseArray maps, hand those maps
 * to AccountScanDao loaders, rewind the cursor, and then attach what they read back from the maps
 * to the records they build. Those two paths run inside a transaction that is marked successful
 * only after mapping finishes, while the single-scan path reads outside any transaction.
 */
package app.persistence.dao;

import app.capture.Anchor;
import app.capture.ProtocolVersion;
import androidx.collection.LongSparseArray;
import app.db.DBBilling;
import app.db.DBBeforeAfter;
import app.db.DBMatching;
import app.db.DBAccount;
import app.db.DBMessagesInfo;
import app.db.DBMonitoring;
import app.db.DBPatient;
import app.db.DBScan;
import app.db.DBScanCapture;
import app.db.DBScanConfig;
import app.db.DbScanWithSteps;
import app.db.DBDSO;
import app.db.DoctorInfo;
import app.db.Practice;
import app.db.Product;
import app.db.SessionRecord;
import app.model.HealthService;
import app.ui.MediaPlatformAdapter;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Callable that runs one of three Room reads on the shared query, picked by kind. Kind 0 yields a
 * SessionRecord, kind 1 a single DBScan, and any other kind a list of DbScanWithSteps. Kinds 1 and
 * other release the query when call() ends. Kind 0 releases it only from finalize.
 */
public final class ScanAndStepsLoader implements Callable {

    // 0 loads the patient, 1 a single scan, any other value the scans with their steps.
    public final int kind;
    /**
     * Supplies the Room database through its database field, and is the object whose loadSteps
     * method and static helpers fill the id maps built in call() and loadPatient().
     */
    public final AccountScanDao repository;
    /**
     * Prepared statement with its bound arguments, shared by every path. Where release() is called
     * depends on kind: call() releases it for kinds other than 0, and finalize() releases it for
     * kind 0.
     */
    public final RoomSQLiteQuery query;


    /**
     * Stores the three collaborators without checks. The third argument becomes kind and picks the
     * branch taken both in call() and in finalize().
     */
    public ScanAndStepsLoader(AccountScanDao repository, RoomSQLiteQuery query, int i) {
        this.kind = i;
        this.repository = repository;
        this.query = query;
    }

    /**
     * For kind 0 the statement is released here, because loadPatient closes only its cursor, so
     * the timing of that release follows the garbage collector rather than the end of call(). Kind
     * 0 returns before super.finalize(). Every other kind skips the release, since call() already
     * released the statement, and only runs Object's finalize.
     */
    @Override
    public void finalize() throws Throwable {
        switch (this.kind) {
            case 0:
                query.release();
                return;
            default:
                super.finalize();
                return;
        }
    }

    /**
     * Returns a SessionRecord or null for kind 0, a DBScan or null for kind 1, and otherwise a
     * list that may be empty but is never null. For kinds other than 0 the query is released
     * before returning, so one instance serves a single call in those kinds.
     */
    @Override
    public final Object call() {
        // Dispatches on kind. 0 delegates to loadPatient, 1 maps at most one row, and every other
        // value, negative ones included, maps all rows into a list.
        switch (this.kind) {
            case 0:
                return loadPatient();
            case 1:
                // The span is declared outside the try so the finally block can finish it. It
                // stays null when no span is active.
                ISpan sentrySpan;
                DBScan scan;
                // Sentry.getSpan() returns the span active on the current scope, or null. A child
                // span with operation db.sql.room is opened only when one exists, and every later
                // finish call checks for null first.
                ISpan sentrySpan2 = Sentry.getSpan();
                if (sentrySpan2 != null) {
                    sentrySpan = sentrySpan2.startChild("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.ScanAndStepsDao");
                } else {
                    sentrySpan = null;
                }
                // The same statement object that is run here is the one released in the finally
                // block.
                RoomSQLiteQuery queryStatement1 = this.query;
                // Runs the statement directly through RoomDatabase.query with a null cancellation
                // signal. Unlike the other two paths, this read is not wrapped in a transaction.
                Cursor queryResult = this.repository.database.query(queryStatement1, null);
                try {
                    // Each index is looked up by column name, so the SELECT may list columns in
                    // any order. A missing column makes getColumnIndexOrThrow throw before any row
                    // is read, and the finally block still closes the cursor, finishes the span
                    // and releases the statement.
                    int index1 = CursorUtil.getColumnIndexOrThrow(queryResult, "persistence_id");
                    int index2 = CursorUtil.getColumnIndexOrThrow(queryResult, "patient_persistence_id");
                    int index3 = CursorUtil.getColumnIndexOrThrow(queryResult, "message");
                    int index4 = CursorUtil.getColumnIndexOrThrow(queryResult, "due_date");
                    int index6 = CursorUtil.getColumnIndexOrThrow(queryResult, "photoset_id");
                    int index7 = CursorUtil.getColumnIndexOrThrow(queryResult, "time_out_millis");
                    int index8 = CursorUtil.getColumnIndexOrThrow(queryResult, "monitoring_protocol_id");
                    int index9 = CursorUtil.getColumnIndexOrThrow(queryResult, "revision_protocol_id");
                    int index10 = CursorUtil.getColumnIndexOrThrow(queryResult, "expiration_date");
                    int index11 = CursorUtil.getColumnIndexOrThrow(queryResult, "current_aligner_number");
                    int index12 = CursorUtil.getColumnIndexOrThrow(queryResult, "advanced_mode");
                    int index13 = CursorUtil.getColumnIndexOrThrow(queryResult, "patient_comment");
                    int index14 = CursorUtil.getColumnIndexOrThrow(queryResult, "type");
                    int index15 = CursorUtil.getColumnIndexOrThrow(queryResult, "created_by_patient");
                    int index16 = CursorUtil.getColumnIndexOrThrow(queryResult, "scan_process_version");
                    int index17 = CursorUtil.getColumnIndexOrThrow(queryResult, "has_adapter");
                    int index18 = CursorUtil.getColumnIndexOrThrow(queryResult, "capture_start_date");
                    int index19 = CursorUtil.getColumnIndexOrThrow(queryResult, "capture_upload_state");
                    int index20 = CursorUtil.getColumnIndexOrThrow(queryResult, "capture_total_bytes");
                    int index21 = CursorUtil.getColumnIndexOrThrow(queryResult, "capture_uploaded_bytes");
                    int index22 = CursorUtil.getColumnIndexOrThrow(queryResult, "config_equipment");
                    int index23 = CursorUtil.getColumnIndexOrThrow(queryResult, "config_assistance");
                    // Only the first row is mapped. If the query returns several rows the rest are
                    // ignored, and an empty result yields null rather than an exception.
                    if (queryResult.moveToFirst()) {
                        Integer valueOf;
                        // Nullable columns are checked with isNull before reading, so SQL NULL
                        // becomes a Java null. Columns without that check, such as
                        // patient_persistence_id, due_date and time_out_millis, go straight into
                        // primitives.
                        if (queryResult.isNull(index1)) {
                            valueOf = null;
                        } else {
                            valueOf = Integer.valueOf(queryResult.getInt(index1));
                        }
                        int i = queryResult.getInt(index2);
                        String string;
                        if (queryResult.isNull(index3)) {
                            string = null;
                        } else {
                            string = queryResult.getString(index3);
                        }
                        long j = queryResult.getLong(index4);
                        String string2;
                        if (queryResult.isNull(index6)) {
                            string2 = null;
                        } else {
                            string2 = queryResult.getString(index6);
                        }
                        long j2 = queryResult.getLong(index7);
                        int i2 = queryResult.getInt(index8);
                        int i3 = queryResult.getInt(index9);
                        Long valueOf2;
                        if (queryResult.isNull(index10)) {
                            valueOf2 = null;
                        } else {
                            valueOf2 = Long.valueOf(queryResult.getLong(index10));
                        }
                        Integer valueOf3;
                        if (queryResult.isNull(index11)) {
                            valueOf3 = null;
                        } else {
                            valueOf3 = Integer.valueOf(queryResult.getInt(index11));
                        }
                        boolean z;
                        // SQLite has no boolean type, so any non-zero integer counts as true. For
                        // example 1, 2 and -1 all map to true, and only 0 maps to false. The same
                        // rule is used for every flag below.
                        if (queryResult.getInt(index12) != 0) {
                            z = true;
                        } else {
                            z = false;
                        }
                        String string3;
                        if (queryResult.isNull(index13)) {
                            string3 = null;
                        } else {
                            string3 = queryResult.getString(index13);
                        }
                        // The type column is read with getString and no isNull check, unlike the
                        // optional text columns around it.
                        String string4 = queryResult.getString(index14);
                        boolean z2;
                        if (queryResult.getInt(index15) != 0) {
                            z2 = true;
                        } else {
                            z2 = false;
                        }
                        // The version text is turned into a ProtocolVersion by
                        // AccountScanDao.parseScanVersion. This path and the list path both use
                        // that helper for the same column.
                        ProtocolVersion scanVersion = AccountScanDao.parseScanVersion(queryResult.getString(index16));
                        boolean hasAdapter;
                        DBScanCapture capture;
                        DBScanConfig config;
                        if(queryResult.getInt(index17) != 0)
                            hasAdapter = true;
                        else
                            hasAdapter = false;
                        // The capture group is null only when all four capture columns are null. A
                        // single set column, for example only the upload state, is enough to build
                        // a DBScanCapture.
                        if (queryResult.isNull(index18) && queryResult.isNull(index19) && queryResult.isNull(index20) && queryResult.isNull(index21)) {
                            capture = null;
                        } else {
                            Long valueOf4;
                            // Inside the capture group only the total byte count is kept nullable.
                            // The start date, upload state and uploaded byte count are read as
                            // primitives even when their own column is null. For example, a row
                            // with only capture_upload_state set still yields a capture whose
                            // total bytes value is null.
                            if (queryResult.isNull(index20)) {
                                valueOf4 = null;
                            } else {
                                valueOf4 = Long.valueOf(queryResult.getLong(index20));
                            }
                            capture = new DBScanCapture(queryResult.getLong(index18), queryResult.getInt(index19), valueOf4, queryResult.getLong(index21));
                        }
                        // The config group is null only when both columns are null. One set column
                        // is enough to build a DBScanConfig.
                        if (queryResult.isNull(index22) && queryResult.isNull(index23)) {
                            config = null;
                        } else {
                            // Both config strings are read with getString and no per-column isNull
                            // check, once the group check has shown that at least one of them is
                            // set.
                            String string5 = queryResult.getString(index22);
                            String string6 = queryResult.getString(index23);
                            config = new DBScanConfig(string5, string6);
                        }
                        // Arguments are positional and do not follow column order: capture and
                        // config come between the aligner number and the advanced-mode flag. Any
                        // reordering has to match the DBScan constructor exactly.
                        scan = new DBScan(valueOf, i, string, j, string2, j2, i2, i3, valueOf2, valueOf3, capture, config, z, string3, string4, z2, scanVersion, hasAdapter);
                    } else {
                        scan = null;
                    }
                } finally {
                    // Cleanup runs whether mapping succeeded or threw. The cursor is closed first,
                    // the span is finished next, and the statement is released last.
                    queryResult.close();
                    if (sentrySpan != null) {
                        sentrySpan.finish();
                    }
                    queryStatement1.release();
                }

                // Returned after the finally block has run, so a null here means the cursor had no
                // rows.
                return scan;
            default:
                RoomSQLiteQuery queryStatement1_mod;
                ISpan sentrySpan0;
                Cursor queryResult0;
                ArrayList arrayList;

                // List path: two passes over one cursor inside one transaction, with step loading
                // between the passes.
                queryStatement1_mod = this.query;
                // Same optional span handling as the single-scan path. All later finish calls are
                // guarded by a null check.
                ISpan sentrySpan1_mod = Sentry.getSpan();
                if (sentrySpan1_mod != null) {
                    sentrySpan0 = sentrySpan1_mod.startChild("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.ScanAndStepsDao");
                } else {
                    sentrySpan0 = null;
                }
                // The database comes from the repository on each call. The transaction begins
                // before the cursor is opened and ends only after the cursor is closed.
                RoomDatabase roomDatabase1 = this.repository.database;
                // The transaction spans both the main query and the repository.loadSteps call, so
                // the steps are read within the same transaction as the scans they are attached
                // to.
                roomDatabase1.beginTransaction();
                try {
                    // Unlike kind 1, the cursor comes from DBUtil.query with true as its last
                    // argument, rather than from database.query. The cursor is walked twice, so it
                    // is rewound with moveToPosition further down.
                    queryResult0 = DBUtil.query(roomDatabase1, queryStatement1_mod, true);
                    try {

                        // Indexes are resolved once before either pass and reused for every row in
                        // both passes.
                        int index0 = CursorUtil.getColumnIndexOrThrow(queryResult0, "persistence_id");
                        int index1 = CursorUtil.getColumnIndexOrThrow(queryResult0,"patient_persistence_id");
                        int index2 = CursorUtil.getColumnIndexOrThrow(queryResult0,"message");
                        int index3 = CursorUtil.getColumnIndexOrThrow(queryResult0, "due_date");
                        int index4 = CursorUtil.getColumnIndexOrThrow(queryResult0, "photoset_id");
                        int index5 = CursorUtil.getColumnIndexOrThrow(queryResult0,"time_out_millis");
                        int index6 = CursorUtil.getColumnIndexOrThrow(queryResult0,"monitoring_protocol_id");
                        int index7 = CursorUtil.getColumnIndexOrThrow(queryResult0,"revision_protocol_id");
                        int index8 = CursorUtil.getColumnIndexOrThrow(queryResult0, "expiration_date");
                        int index9 = CursorUtil.getColumnIndexOrThrow(queryResult0, "current_aligner_number");
                        int index10 = CursorUtil.getColumnIndexOrThrow(queryResult0, "advanced_mode");
                        int index11 = CursorUtil.getColumnIndexOrThrow(queryResult0,"patient_comment");
                        int index12 = CursorUtil.getColumnIndexOrThrow(queryResult0,"type");
                        int index13= CursorUtil.getColumnIndexOrThrow(queryResult0, "created_by_patient");
                        int index14= CursorUtil.getColumnIndexOrThrow(queryResult0, "scan_process_version");
                        int index15= CursorUtil.getColumnIndexOrThrow(queryResult0, "has_adapter");
                        int index16= CursorUtil.getColumnIndexOrThrow(queryResult0, "capture_start_date");
                        int index17= CursorUtil.getColumnIndexOrThrow(queryResult0,"capture_upload_state");
                        int index18= CursorUtil.getColumnIndexOrThrow(queryResult0,"capture_total_bytes");
                        int index19= CursorUtil.getColumnIndexOrThrow(queryResult0,"capture_uploaded_bytes");
                        int index20= CursorUtil.getColumnIndexOrThrow(queryResult0, "config_equipment");
                        int index21= CursorUtil.getColumnIndexOrThrow(queryResult0,"config_assistance");
                        // Maps each scan id, read as a long, to the list that will hold its steps.
                        // The map is filled in the first pass, passed to loadSteps, and then read
                        // in the second pass.
                        LongSparseArray longKeyMap = new LongSparseArray();

                        // First pass: records every distinct non-null id once. For example, ids 5,
                        // 5, null, 7 give keys 5 and 7, each holding one empty list. The second 5
                        // keeps the first list, and the null row adds nothing.
                        while (queryResult0.moveToNext()) {
                            Long valueOf;
                            if (queryResult0.isNull(index0)) {
                                valueOf = null;
                            } else {
                                valueOf = Long.valueOf(queryResult0.getLong(index0));
                            }

                            // The containsKey check stops a repeated id from replacing the list
                            // already stored for it.
                            if (valueOf != null && !longKeyMap.containsKey(valueOf)) {
                                longKeyMap.put(valueOf, new ArrayList());
                            }
                        }
                        // Rewinds to before the first row so the second moveToNext loop starts
                        // again at row 0. Without it the cursor would still sit past the last row,
                        // the second loop would see no rows, and the result would be an empty
                        // list.
                        queryResult0.moveToPosition(-1);
                        // The map goes to repository.loadSteps after every id is collected and
                        // before any DBScan is built. The lists attached in the second pass are
                        // therefore the same objects that this call received.
                        this.repository.loadSteps(longKeyMap);
                        // Sized to the row count, because the second pass adds one DbScanWithSteps
                        // per row, including rows that repeat an id.
                        arrayList = new ArrayList(queryResult0.getCount());
                        // Second pass: builds a DBScan for each row and attaches the list stored
                        // under its id.
                        while (queryResult0.moveToNext()) {

                            Integer valueOf3;
                            if (queryResult0.isNull(index0)) {

                                valueOf3 = null;
                            } else {

                                // The id is read as int for the DBScan, while the map key above
                                // uses the long form of the same column.
                                valueOf3 = Integer.valueOf(queryResult0.getInt(index0));

                            }
                            // Second-pass reads follow the single-scan path column for column: the
                            // same isNull checks, the same primitives and the same non-zero rule
                            // for flags.
                            int i4 = queryResult0.getInt(index1);
                            String string;
                            if (queryResult0.isNull(index2)) {

                                string = null;
                            } else {

                                string = queryResult0.getString(index2);

                            }
                            long j3 = queryResult0.getLong(index3);
                            String string2;
                            if (queryResult0.isNull(index4)) {

                                string2 = null;
                            } else {

                                string2 = queryResult0.getString(index4);

                            }
                            long j4 = queryResult0.getLong(index5);
                            int i5 = queryResult0.getInt(index6);
                            int i6 = queryResult0.getInt(index7);
                            Long valueOf4;
                            if (queryResult0.isNull(index8)) {

                                valueOf4 = null;
                            } else {

                                valueOf4 = Long.valueOf(queryResult0.getLong(index8));

                            }
                            Integer valueOf5;
                            if (queryResult0.isNull(index9)) {

                                valueOf5 = null;
                            } else {

                                valueOf5 = Integer.valueOf(queryResult0.getInt(index9));

                            }
                            boolean z3;
                            if (queryResult0.getInt(index10) != 0) {

                                z3 = true;
                            } else {

                                z3 = false;
                            }
                            String string3;
                            if (queryResult0.isNull(index11)) {

                                string3 = null;
                            } else {

                                string3 = queryResult0.getString(index11);

                            }
                            String string4 = queryResult0.getString(index12);
                            boolean z4;
                            if (queryResult0.getInt(index13) != 0) {

                                z4 = true;
                            } else {

                                z4 = false;
                            }
                            // Same version helper as the single-scan path, applied to each row.
                            ProtocolVersion scanVersion = AccountScanDao.parseScanVersion(queryResult0.getString(index14));
                            boolean hasAdapter;
                            if(queryResult0.getInt(index15) != 0)
                                hasAdapter = true;
                            else
                                hasAdapter = false;
                            DBScanCapture captureTemp;
                            ArrayList arrayList1;
                            DBScanConfig config;
                            // Same all-four-null rule for the capture group as the single-scan
                            // path. Total bytes is again the only capture value kept as null.
                            if (queryResult0.isNull(index16) && queryResult0.isNull(index17) && queryResult0.isNull(index18) && queryResult0.isNull(index19)) {

                                captureTemp = null;
                            } else {

                                Long valueOf7;
                                if (queryResult0.isNull(index18)) {

                                    valueOf7 = null;
                                } else {

                                    valueOf7 = Long.valueOf(queryResult0.getLong(index18));

                                }
                                captureTemp = new DBScanCapture(queryResult0.getLong(index16), queryResult0.getInt(index17), valueOf7, queryResult0.getLong(index19));

                            }
                            // Same two-column rule for the config group as the single-scan path.
                            if (queryResult0.isNull(index20) && queryResult0.isNull(index21)) {

                                config = null;
                            } else {

                                String string7 = queryResult0.getString(index20);
                                String string8 = queryResult0.getString(index21);
                                config = new DBScanConfig(string7, string8);

                            }
                            // Same positional argument order as the constructor call in the
                            // single-scan path. If DBScan's constructor changes, both calls have
                            // to change together.
                            DBScan scanTemp = new DBScan(valueOf3, i4, string, j3, string2, j4, i5, i6, valueOf4, valueOf5, captureTemp, config, z3, string3, string4, z4, scanVersion, hasAdapter);
                            // Rows with a null id never entered the map, so each gets its own
                            // fresh empty list. Every other row gets the list stored under its id,
                            // and rows that share an id share one list instance. For example, two
                            // rows with id 5 both end up with dbSteps pointing at the same list.
                            if (queryResult0.isNull(index0)) {

                                arrayList1 = new ArrayList();
                            } else {

                                // The key is read again as a long, matching the first pass. The
                                // cast relies on the map value being the ArrayList put there.
                                arrayList1 = (ArrayList) longKeyMap.get(queryResult0.getLong(index0));

                            }
                            // DbScanWithSteps is filled through its public fields after
                            // construction, not through a constructor.
                            DbScanWithSteps dbScanWithSteps = new DbScanWithSteps();
                            dbScanWithSteps.dbScan=scanTemp;
                            dbScanWithSteps.dbSteps=arrayList1;
                            arrayList.add(dbScanWithSteps);

                        }
                        // Reached only after every row is mapped. An exception thrown anywhere
                        // above skips this line, so endTransaction does not commit.
                        roomDatabase1.setTransactionSuccessful();
                        // On success the span first gets the OK status. The outer finally calls
                        // finish() again on every path, and on failure that call is the only one
                        // made.
                        if (sentrySpan0 != null) {
                            sentrySpan0.finish(SpanStatus.OK);
                        }
                    } finally {
                        // The cursor is closed and the statement released before the transaction
                        // ends. Both happen even when mapping throws.
                        queryResult0.close();
                        queryStatement1_mod.release();
                    }
                } finally {
                    // Ends the transaction in every case. It commits only if
                    // setTransactionSuccessful was reached.
                    roomDatabase1.endTransaction();
                    if (sentrySpan0 != null) {
                        sentrySpan0.finish();
                    }
                }
                // With no rows both loops are skipped, so the result is an empty list.
                return arrayList;
        }
    }

    /**
     * Builds at most one SessionRecord from the first row: the patient with its nested groups, the
     * account found by account_persistence_id, and the entry list found by persistence_id. It runs
     * inside a transaction on the repository's database, as the list path does, but it closes only
     * the cursor and leaves the statement unreleased. Returns null when the query has no rows.
     */
    public SessionRecord loadPatient() {
        ISpan span;
        SessionRecord record;
        // Same optional Sentry child span as in call(). Every finish call below is guarded by a
        // null check.
        ISpan top = Sentry.getSpan();
        if (top != null) {
            span = top.startChild("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.ScanAndStepsDao");
        } else {
            span = null;
        }
        RoomDatabase roomDatabase1 = this.repository.database;
        // The transaction covers the main query and both loader calls, so the account and the
        // entries are read within the same transaction as the patient row.
        roomDatabase1.beginTransaction();
        try {

            // Opened with DBUtil.query and true as the last argument, as in the list path, because
            // the cursor is walked once to collect ids and then read again.
            Cursor queryResult = DBUtil.query(roomDatabase1, this.query, true);
            try {
                // Every index is resolved before any row is touched. A missing column throws here,
                // and the finally blocks still close the cursor and end the transaction.
                int index0 = CursorUtil.getColumnIndexOrThrow(queryResult, "persistence_id");
                int index1 = CursorUtil.getColumnIndexOrThrow(queryResult,"user_id");
                int index2 = CursorUtil.getColumnIndexOrThrow(queryResult,"id");
                int index3 = CursorUtil.getColumnIndexOrThrow(queryResult, "profile_id");
                int index4 = CursorUtil.getColumnIndexOrThrow(queryResult, "first_name");
                int index5 = CursorUtil.getColumnIndexOrThrow(queryResult,"last_name");
                int index6 = CursorUtil.getColumnIndexOrThrow(queryResult,"full_name");
                int index7 = CursorUtil.getColumnIndexOrThrow(queryResult,"email");
                int index8 = CursorUtil.getColumnIndexOrThrow(queryResult,"account_persistence_id");
                int index9 = CursorUtil.getColumnIndexOrThrow(queryResult,"avatar");
                int index10 = CursorUtil.getColumnIndexOrThrow(queryResult,"is_matching_authorized");
                int index11 = CursorUtil.getColumnIndexOrThrow(queryResult, "has_rated_app");
                int index12 = CursorUtil.getColumnIndexOrThrow(queryResult,"dont_show_tuto");
                int index13 = CursorUtil.getColumnIndexOrThrow(queryResult,"has_loaded_journal_once");
                int index14 = CursorUtil.getColumnIndexOrThrow(queryResult,"push_notification_hour");
                int index15 = CursorUtil.getColumnIndexOrThrow(queryResult,"journal_last_update_date");
                int index16 = CursorUtil.getColumnIndexOrThrow(queryResult,"current_aligner_number");
                int index17 = CursorUtil.getColumnIndexOrThrow(queryResult,"total_aligner_number");
                int index18 = CursorUtil.getColumnIndexOrThrow(queryResult,"has_scanbox");
                int index19 = CursorUtil.getColumnIndexOrThrow(queryResult, "force_photo_mode");
                int index20 = CursorUtil.getColumnIndexOrThrow(queryResult, "appointment_last_update_date");
                int index21 = CursorUtil.getColumnIndexOrThrow(queryResult,"planning_last_update_date");
                int index22 = CursorUtil.getColumnIndexOrThrow(queryResult,"message_last_opened_date");
                int index23 = CursorUtil.getColumnIndexOrThrow(queryResult,"photoset_last_update_date");
                int index24 = CursorUtil.getColumnIndexOrThrow(queryResult, "advanced_scan_mode");
                int index25 = CursorUtil.getColumnIndexOrThrow(queryResult, "scan_process_version");
                int index26 = CursorUtil.getColumnIndexOrThrow(queryResult,"gw_id");
                int index27 = CursorUtil.getColumnIndexOrThrow(queryResult,"onboarding_shown");
                int index28 = CursorUtil.getColumnIndexOrThrow(queryResult,"force_next_go");
                int index29 = CursorUtil.getColumnIndexOrThrow(queryResult,"num_guardians");
                int index30 = CursorUtil.getColumnIndexOrThrow(queryResult,"date_of_birth");
                int index31 = CursorUtil.getColumnIndexOrThrow(queryResult,"phone_number");
                int index32 = CursorUtil.getColumnIndexOrThrow(queryResult,"last_scan_started_date");
                int index33 = CursorUtil.getColumnIndexOrThrow(queryResult,"is_candid_practice");
                int index34 = CursorUtil.getColumnIndexOrThrow(queryResult, "notify_event");
                int index35 = CursorUtil.getColumnIndexOrThrow(queryResult, "aligners_in_order");
                int index36 = CursorUtil.getColumnIndexOrThrow(queryResult,"teeth_preview_visibility");
                int index37 = CursorUtil.getColumnIndexOrThrow(queryResult, "has_adapter");
                int index50 = CursorUtil.getColumnIndexOrThrow(queryResult,"monitoring_start");
                int index51 = CursorUtil.getColumnIndexOrThrow(queryResult,"monitoring_end");
                int index52 = CursorUtil.getColumnIndexOrThrow(queryResult,"monitoring_resuming_after_pause_date");
                int index53 = CursorUtil.getColumnIndexOrThrow(queryResult,"monitoring_image_mode_steps");
                int index54 = CursorUtil.getColumnIndexOrThrow(queryResult, "monitoring_hybrid_mode_steps");
                int index55 = CursorUtil.getColumnIndexOrThrow(queryResult, "monitoring_make_md");
                int index56 = CursorUtil.getColumnIndexOrThrow(queryResult,"monitoring_make_mx");
                int index57 = CursorUtil.getColumnIndexOrThrow(queryResult, "monitoring_appliance_md");
                int index58 = CursorUtil.getColumnIndexOrThrow(queryResult, "monitoring_appliance_mx");
                int index59 = CursorUtil.getColumnIndexOrThrow(queryResult,"monitoring_status");
                int index60 = CursorUtil.getColumnIndexOrThrow(queryResult, "monitoring_pause");
                int index61 = CursorUtil.getColumnIndexOrThrow(queryResult,"monitoring_is_go_live");
                int index62 = CursorUtil.getColumnIndexOrThrow(queryResult, "monitoring_show_due_date");
                int index63 = CursorUtil.getColumnIndexOrThrow(queryResult,"monitoring_due_date");
                int index64 = CursorUtil.getColumnIndexOrThrow(queryResult, "monitoring_upfront_product");
                int index65 = CursorUtil.getColumnIndexOrThrow(queryResult,"monitoring_product_name");
                int index66 = CursorUtil.getColumnIndexOrThrow(queryResult, "message_info_last_update");
                int index67 = CursorUtil.getColumnIndexOrThrow(queryResult, "message_info_unread");
                int index68 = CursorUtil.getColumnIndexOrThrow(queryResult, "matching_last_update_date");
                int index69 = CursorUtil.getColumnIndexOrThrow(queryResult, "matching_photos");
                int index70 = CursorUtil.getColumnIndexOrThrow(queryResult, "before_after_date_before");
                int index71 = CursorUtil.getColumnIndexOrThrow(queryResult,"before_after_date_after");
                int index72 = CursorUtil.getColumnIndexOrThrow(queryResult,"before_after_video_url");
                int index73 = CursorUtil.getColumnIndexOrThrow(queryResult,"before_after_after_url");
                int index74 = CursorUtil.getColumnIndexOrThrow(queryResult, "before_after_before_url");
                int index75 = CursorUtil.getColumnIndexOrThrow(queryResult, "doctor_user_id");
                int index76 = CursorUtil.getColumnIndexOrThrow(queryResult, "doctor_first_name");
                int index77 = CursorUtil.getColumnIndexOrThrow(queryResult, "doctor_last_name");
                int index78 = CursorUtil.getColumnIndexOrThrow(queryResult, "doctor_full_name");
                int index79 = CursorUtil.getColumnIndexOrThrow(queryResult,"doctor_dso_id");
                int index80 = CursorUtil.getColumnIndexOrThrow(queryResult, "doctor_has_allowed_direct_messaging");
                int index81 = CursorUtil.getColumnIndexOrThrow(queryResult, "config_equipment");
                int index82 = CursorUtil.getColumnIndexOrThrow(queryResult, "config_assistance");
                int index83 = CursorUtil.getColumnIndexOrThrow(queryResult,"practice_id");
                int index84 = CursorUtil.getColumnIndexOrThrow(queryResult,"practice_name");
                int index85 = CursorUtil.getColumnIndexOrThrow(queryResult,"practice_address");
                int index86 = CursorUtil.getColumnIndexOrThrow(queryResult,"practice_zip_code");
                int index87 = CursorUtil.getColumnIndexOrThrow(queryResult,"practice_city");
                int index88 = CursorUtil.getColumnIndexOrThrow(queryResult,"practice_country");
                int index89 = CursorUtil.getColumnIndexOrThrow(queryResult,"practice_phone");
                int index90 = CursorUtil.getColumnIndexOrThrow(queryResult,"practice_enable_appointments");
                int index91 = CursorUtil.getColumnIndexOrThrow(queryResult,"practice_enable_payments");
                int index92 = CursorUtil.getColumnIndexOrThrow(queryResult, "practice_scan_process_version");
                int index93 = CursorUtil.getColumnIndexOrThrow(queryResult,"practice_dso_name");
                int index94 = CursorUtil.getColumnIndexOrThrow(queryResult,"billing_remaining");
                int index95 = CursorUtil.getColumnIndexOrThrow(queryResult, "billing_remaining_currency");
                int index96 = CursorUtil.getColumnIndexOrThrow(queryResult,"billing_current");
                int index97 = CursorUtil.getColumnIndexOrThrow(queryResult,"billing_current_currency");
                // longKeyMap is keyed by account_persistence_id and holds null placeholders.
                // longKeyMap1 is keyed by the patient's persistence_id and holds empty lists. Both
                // are filled in the first pass and then handed to the AccountScanDao helpers.
                LongSparseArray longKeyMap = new LongSparseArray();
                LongSparseArray longKeyMap1 = new LongSparseArray();
                while (queryResult.moveToNext()) {

                    // Puts the account id of every row with a null value. A repeated id overwrites
                    // the same key, so each account id appears once. This column is read with
                    // getLong and no isNull check.
                    longKeyMap.put(queryResult.getLong(index8), null);
                    Long valueOf;
                    if (queryResult.isNull(index0)) {

                        valueOf = null;
                    } else {

                        valueOf = Long.valueOf(queryResult.getLong(index0));

                    }
                    // Null patient ids are skipped, and a repeated id keeps its first list. For
                    // example, ids 3, 3, 8 give the two keys 3 and 8.
                    if (valueOf != null) {

                        if (!longKeyMap1.containsKey(valueOf)) {

                            longKeyMap1.put(valueOf, new ArrayList());
                        }
                    }
                }
                // Rewinds the cursor to before the first row once the first pass has consumed it.
                // The mapping below then positions itself with moveToFirst.
                queryResult.moveToPosition(-1);
                // Both maps are passed to static AccountScanDao helpers together with the
                // repository, before the patient is built. The values read back further down are
                // whatever those helpers left in the maps.
                AccountScanDao.runLoadAccounts(this.repository, longKeyMap);
                AccountScanDao.runLoadScans(this.repository, longKeyMap1);
                // Only the first row becomes a SessionRecord, although the first pass collected
                // ids from every row. With no rows, record stays null and the transaction is still
                // marked successful.
                if (queryResult.moveToFirst()) {
                    Integer valueOf2;
                    if (queryResult.isNull(index0)) {

                        valueOf2 = null;
                    } else {

                        valueOf2 = Integer.valueOf(queryResult.getInt(index0));

                    }
                    // user_id, id, profile_id and the name and email columns are read with no
                    // isNull check. avatar is the first text column treated as nullable.
                    int i = queryResult.getInt(index1);
                    int i2 = queryResult.getInt(index2);
                    String string = queryResult.getString(index3);
                    String string2 = queryResult.getString(index4);
                    String string3 = queryResult.getString(index5);
                    String string4 = queryResult.getString(index6);
                    String string5 = queryResult.getString(index7);
                    // The account id is read here as an int for DBPatient. The account lookup
                    // further down uses the long form of the same column.
                    int i3 = queryResult.getInt(index8);
                    String string6;
                    if (queryResult.isNull(index9)) {

                        string6 = null;
                    } else {

                        string6 = queryResult.getString(index9);

                    }
                    boolean z;
                    if (queryResult.getInt(index10) != 0) {

                        z = true;
                    } else {

                        z = false;
                    }
                    boolean z2;
                    if (queryResult.getInt(index11) != 0) {

                        z2 = true;
                    } else {

                        z2 = false;
                    }
                    boolean z3;
                    if (queryResult.getInt(index12) != 0) {

                        z3 = true;
                    } else {

                        z3 = false;
                    }
                    boolean z4;
                    if (queryResult.getInt(index13) != 0) {

                        z4 = true;
                    } else {

                        z4 = false;
                    }
                    Integer valueOf3;
                    if (queryResult.isNull(index14)) {

                        valueOf3 = null;
                    } else {

                        valueOf3 = Integer.valueOf(queryResult.getInt(index14));

                    }
                    Long valueOf4;
                    if (queryResult.isNull(index15)) {

                        valueOf4 = null;
                    } else {

                        valueOf4 = Long.valueOf(queryResult.getLong(index15));

                    }
                    Integer valueOf5;
                    if (queryResult.isNull(index16)) {

                        valueOf5 = null;
                    } else {

                        valueOf5 = Integer.valueOf(queryResult.getInt(index16));

                    }
                    Integer valueOf6;
                    if (queryResult.isNull(index17)) {

                        valueOf6 = null;
                    } else {

                        valueOf6 = Integer.valueOf(queryResult.getInt(index17));

                    }
                    boolean z5;
                    if (queryResult.getInt(index18) != 0) {

                        z5 = true;
                    } else {

                        z5 = false;
                    }
                    boolean z6;
                    if (queryResult.getInt(index19) != 0) {

                        z6 = true;
                    } else {

                        z6 = false;
                    }
                    Long valueOf7;
                    if (queryResult.isNull(index20)) {

                        valueOf7 = null;
                    } else {

                        valueOf7 = Long.valueOf(queryResult.getLong(index20));

                    }
                    Long valueOf8;
                    if (queryResult.isNull(index21)) {

                        valueOf8 = null;
                    } else {

                        valueOf8 = Long.valueOf(queryResult.getLong(index21));

                    }
                    Long valueOf9;
                    if (queryResult.isNull(index22)) {

                        valueOf9 = null;
                    } else {

                        valueOf9 = Long.valueOf(queryResult.getLong(index22));

                    }
                    Long valueOf10;
                    if (queryResult.isNull(index23)) {

                        valueOf10 = null;
                    } else {

                        valueOf10 = Long.valueOf(queryResult.getLong(index23));

                    }
                    boolean z7;
                    if (queryResult.getInt(index24) != 0) {

                        z7 = true;
                    } else {

                        z7 = false;
                    }
                    // Parsed with the same AccountScanDao.parseScanVersion helper that the scan
                    // paths use.
                    ProtocolVersion scanVersion = AccountScanDao.parseScanVersion(queryResult.getString(index25));
                    String string7;
                    if (queryResult.isNull(index26)) {

                        string7 = null;
                    } else {

                        string7 = queryResult.getString(index26);

                    }
                    boolean z8;
                    if (queryResult.getInt(index27) != 0) {

                        z8 = true;
                    } else {

                        z8 = false;
                    }
                    boolean z9;
                    if (queryResult.getInt(index28) != 0) {

                        z9 = true;
                    } else {

                        z9 = false;
                    }
                    int i4 = queryResult.getInt(index29);
                    Long valueOf11;
                    if (queryResult.isNull(index30)) {

                        valueOf11 = null;
                    } else {

                        valueOf11 = Long.valueOf(queryResult.getLong(index30));

                    }
                    String string8;
                    if (queryResult.isNull(index31)) {

                        string8 = null;
                    } else {

                        string8 = queryResult.getString(index31);

                    }
                    Long valueOf12;
                    if (queryResult.isNull(index32)) {

                        valueOf12 = null;
                    } else {

                        valueOf12 = Long.valueOf(queryResult.getLong(index32));

                    }
                    boolean z10;
                    if (queryResult.getInt(index33) != 0) {

                        z10 = true;
                    } else {
                        z10 = false;

                    }
                    boolean z11;
                    if (queryResult.getInt(index34) != 0) {

                        z11 = true;
                    } else {

                        z11 = false;
                    }
                    // The Anchor is parsed only when aligners_in_order has a value, so a NULL
                    // column gives a null Anchor without calling parseAnchor.
                    Anchor valueOf13;
                    if (queryResult.isNull(index35)) {

                        valueOf13 = null;
                    } else {

                        valueOf13 = AccountScanDao.parseAnchor(this.repository, queryResult.getString(index35));

                    }
                    // Visibility has no isNull check. parseVisibility receives the column text as
                    // read and returns a primitive int, which goes straight into DBPatient.
                    int parseAutoMode = AccountScanDao.parseVisibility(this.repository, queryResult.getString(index36));
                    boolean hasAdapter;
                    if(queryResult.getInt(index37) != 0)
                        hasAdapter = true;
                    else
                        hasAdapter = false;
                    DBMonitoring dbMonitoring;
                    // The monitoring group becomes null only when all sixteen columns from
                    // monitoring_start through monitoring_product_name are null. One set column is
                    // enough to build a DBMonitoring, with the other nullable values left null.
                    if (queryResult.isNull(index50) && queryResult.isNull(index51) && queryResult.isNull(index52) && queryResult.isNull(index53) && queryResult.isNull(index54) && queryResult.isNull(index55) && queryResult.isNull(index56) && queryResult.isNull(index57) && queryResult.isNull(index58) && queryResult.isNull(index59) && queryResult.isNull(index60) && queryResult.isNull(index61) && queryResult.isNull(index62) && queryResult.isNull(index63) && queryResult.isNull(index64) && queryResult.isNull(index65)) {

                        dbMonitoring = null;
                    } else {

                        Long valueOf14;
                        if (queryResult.isNull(index50)) {

                            valueOf14 = null;
                        } else {

                            valueOf14 = Long.valueOf(queryResult.getLong(index50));

                        }
                        Long valueOf15;
                        if (queryResult.isNull(index51)) {

                            valueOf15 = null;
                        } else {

                            valueOf15 = Long.valueOf(queryResult.getLong(index51));

                        }
                        Long valueOf16;
                        if (queryResult.isNull(index52)) {

                            valueOf16 = null;
                        } else {

                            valueOf16 = Long.valueOf(queryResult.getLong(index52));

                        }
                        String string9;
                        if (queryResult.isNull(index53)) {

                            string9 = null;
                        } else {

                            string9 = queryResult.getString(index53);

                        }
                        String string10;
                        if (queryResult.isNull(index54)) {

                            string10 = null;
                        } else {

                            string10 = queryResult.getString(index54);

                        }
                        String string11;
                        if (queryResult.isNull(index55)) {

                            string11 = null;
                        } else {

                            string11 = queryResult.getString(index55);

                        }
                        String string12;
                        if (queryResult.isNull(index56)) {

                            string12 = null;
                        } else {

                            string12 = queryResult.getString(index56);

                        }
                        String string13;
                        if (queryResult.isNull(index57)) {

                            string13 = null;
                        } else {

                            string13 = queryResult.getString(index57);

                        }
                        String string14;
                        if (queryResult.isNull(index58)) {

                            string14 = null;
                        } else {

                            string14 = queryResult.getString(index58);

                        }
                        String string15;
                        if (queryResult.isNull(index59)) {

                            string15 = null;
                        } else {

                            string15 = queryResult.getString(index59);

                        }
                        Long valueOf17;
                        if (queryResult.isNull(index60)) {

                            valueOf17 = null;
                        } else {

                            valueOf17 = Long.valueOf(queryResult.getLong(index60));

                        }
                        boolean z12;
                        if (queryResult.getInt(index61) != 0) {

                            z12 = true;
                        } else {

                            z12 = false;
                        }
                        boolean z13;
                        if (queryResult.getInt(index62) != 0) {

                            z13 = true;
                        } else {

                            z13 = false;
                        }
                        Long valueOf18;
                        if (queryResult.isNull(index63)) {

                            valueOf18 = null;
                        } else {

                            valueOf18 = Long.valueOf(queryResult.getLong(index63));

                        }
                        HealthService parseProviderOf;
                        if (queryResult.isNull(index64)) {

                            parseProviderOf = null;
                        } else {

                            // The upfront product text goes through AccountScanDao.parseProviderOf
                            // and becomes a HealthService. The product name column is wrapped
                            // separately in a Product.
                            parseProviderOf = AccountScanDao.parseProviderOf(this.repository, queryResult.getString(index64));

                        }
                        Product dbProduct;
                        if (queryResult.isNull(index65)) {

                            dbProduct = null;
                        } else {

                            dbProduct = new Product(queryResult.getString(index65));

                        }
                        // The argument order differs from the column order: the Product comes
                        // before the show-due-date flag, and the parsed HealthService comes last.
                        dbMonitoring = new DBMonitoring(valueOf14, valueOf15, valueOf16, string9, string10, string11, string12, string13, string14, string15, valueOf17, z12, dbProduct, z13, valueOf18, parseProviderOf);

                    }
                    DBMessagesInfo dbMessagesInfo;
                    // Built when either of its two columns is set. The missing value stays null
                    // inside DBMessagesInfo.
                    if (queryResult.isNull(index66) && queryResult.isNull(index67)) {

                        dbMessagesInfo = null;
                    } else {

                        Long valueOf19;
                        Integer valueOf20;
                        if (queryResult.isNull(index66)) {

                            valueOf19 = null;
                        } else {

                            valueOf19 = Long.valueOf(queryResult.getLong(index66));

                        }
                        if (queryResult.isNull(index67)) {

                            valueOf20 = null;
                        } else {

                            valueOf20 = Integer.valueOf(queryResult.getInt(index67));

                        }
                        dbMessagesInfo = new DBMessagesInfo(valueOf19, valueOf20);

                    }
                    DBMatching dBMatching;
                    if (queryResult.isNull(index68) && queryResult.isNull(index69)) {

                        dBMatching = null;
                    } else {

                        Long valueOf21;
                        String string17;
                        if (queryResult.isNull(index68)) {

                            valueOf21 = null;
                        } else {

                            valueOf21 = Long.valueOf(queryResult.getLong(index68));

                        }
                        if (queryResult.isNull(index69)) {

                            string17 = null;
                        } else {

                            string17 = queryResult.getString(index69);

                        }

                        // string17 can still be null here when only the matching date column is
                        // set. It is passed to MediaPlatformAdapter.fromJson as it is, and the
                        // returned list becomes the matching photos.
                        ArrayList strings = MediaPlatformAdapter.fromJson(string17);
                        dBMatching = new DBMatching(valueOf21, strings);

                    }
                    DBBeforeAfter DBBeforeAfter;
                    // Five columns decide whether a DBBeforeAfter exists. Each value is then read
                    // on its own, so a partly filled row yields partly null fields.
                    if (queryResult.isNull(index70) && queryResult.isNull(index71) && queryResult.isNull(index72) && queryResult.isNull(index73) && queryResult.isNull(index74)) {

                        DBBeforeAfter = null;
                    } else {

                        Long valueOf22;
                        Long valueOf23;
                        String string18;
                        String string19;
                        String string20;
                        if (queryResult.isNull(index70)) {

                            valueOf22 = null;
                        } else {

                            valueOf22 = Long.valueOf(queryResult.getLong(index70));

                        }
                        if (queryResult.isNull(index71)) {

                            valueOf23 = null;
                        } else {

                            valueOf23 = Long.valueOf(queryResult.getLong(index71));

                        }
                        if (queryResult.isNull(index72)) {

                            string18 = null;
                        } else {

                            string18 = queryResult.getString(index72);

                        }
                        if (queryResult.isNull(index73)) {

                            string19 = null;
                        } else {

                            string19 = queryResult.getString(index73);

                        }
                        if (queryResult.isNull(index74)) {

                            string20 = null;
                        } else {

                            string20 = queryResult.getString(index74);

                        }
                        DBBeforeAfter = new DBBeforeAfter(valueOf22, valueOf23, string18, string19, string20);

                    }
                    DoctorInfo doctorInfo;
                    // Six doctor columns decide whether DoctorInfo exists. The direct-messaging
                    // flag is the only value read as a primitive.
                    if (queryResult.isNull(index75) && queryResult.isNull(index76) && queryResult.isNull(index77) && queryResult.isNull(index78) && queryResult.isNull(index79) && queryResult.isNull(index80)) {

                        doctorInfo = null;
                    } else {

                        // These two start as null and are set only when their columns hold a
                        // value, which has the same effect as the isNull ternaries used for the
                        // other fields.
                        String string22 = null;
                        String string23 = null;
                        Integer valueOf24;
                        if (queryResult.isNull(index75)) {

                            valueOf24 = null;
                        } else {

                            valueOf24 = Integer.valueOf(queryResult.getInt(index75));

                        }
                        String string21;
                        if (queryResult.isNull(index76)) {

                            string21 = null;
                        } else {

                            string21 = queryResult.getString(index76);

                        }
                        if (!queryResult.isNull(index77)) {

                            string22 = queryResult.getString(index77);

                        }
                        if (!queryResult.isNull(index78)) {

                            string23 = queryResult.getString(index78);

                        }
                        Integer valueOf25;
                        if (queryResult.isNull(index79)) {

                            valueOf25 = null;
                        } else {

                            valueOf25 = Integer.valueOf(queryResult.getInt(index79));

                        }
                        boolean z14;
                        if (queryResult.getInt(index80) != 0) {

                            z14 = true;
                        } else {

                            z14 = false;
                        }
                        doctorInfo = new DoctorInfo(valueOf24, string21, string22, string23, valueOf25, z14);
                    }
                    DBScanConfig dbScanConfig;
                    // Uses the same two-column rule and the same DBScanConfig constructor as the
                    // scan paths.
                    if (queryResult.isNull(index81) && queryResult.isNull(index82)) {

                        dbScanConfig = null;
                    } else {
                        dbScanConfig = new DBScanConfig(queryResult.getString(index81), queryResult.getString(index82));
                    }
                    Practice practice;
                    // The eleven columns from practice_id through practice_dso_name decide whether
                    // a Practice exists.
                    if (queryResult.isNull(index83) && queryResult.isNull(index84) && queryResult.isNull(index85) && queryResult.isNull(index86) && queryResult.isNull(index87) && queryResult.isNull(index88) && queryResult.isNull(index89) && queryResult.isNull(index90) && queryResult.isNull(index91) && queryResult.isNull(index92) && queryResult.isNull(index93)) {

                        practice = null;
                    } else {
                        Integer valueOf26 = queryResult.isNull(index83) ? null : Integer.valueOf(queryResult.getInt(index83));
                        String string25 = queryResult.isNull(index84) ? null : queryResult.getString(index84);
                        String string26 = queryResult.isNull(index85) ? null : queryResult.getString(index85);
                        String string27 = queryResult.isNull(index86) ? null : queryResult.getString(index86);
                        String string28 = queryResult.isNull(index87) ? null : queryResult.getString(index87);
                        String string29 = queryResult.isNull(index88) ? null : queryResult.getString(index88);
                        String string30 = queryResult.isNull(index89) ? null : queryResult.getString(index89);
                        boolean z15 = queryResult.getInt(index90) != 0;
                        boolean z16 = queryResult.getInt(index91) != 0;
                        // practice_scan_process_version is parsed with the same helper as the
                        // patient's own version column.
                        ProtocolVersion practiceVersion = AccountScanDao.parseScanVersion(queryResult.getString(index92));
                        DBDSO dso;
                        // A DBDSO is built only when the DSO name column has a value. Otherwise the
                        // practice gets a null DBDSO.
                        if (!queryResult.isNull(index93)) {
                            String string31 = queryResult.isNull(index93) ? null : queryResult.getString(index93);
                            dso = new DBDSO(string31);
                        } else {
                            dso = null;
                        }
                        // dso is passed eighth, before the two enable flags, although its column
                        // comes last in the practice group.
                        practice = new Practice(valueOf26, string25, string26, string27, string28, string29, string30, dso, z15, z16, practiceVersion);
                    }
                    DBBilling billing;
                    if (queryResult.isNull(index94) && queryResult.isNull(index95) && queryResult.isNull(index96) && queryResult.isNull(index97)) {

                        billing = null;
                    } else {
                        // Billing amounts are read as doubles and kept nullable, each currency
                        // next to its amount. Any one of the four columns being set is enough to
                        // build a DBBilling.
                        Double valueOf27 = queryResult.isNull(index94) ? null : Double.valueOf(queryResult.getDouble(index94));
                        String string32 = queryResult.isNull(index95) ? null : queryResult.getString(index95);
                        Double valueOf28 = queryResult.isNull(index96) ? null : Double.valueOf(queryResult.getDouble(index96));
                        String string33 = queryResult.isNull(index97) ? null : queryResult.getString(index97);
                        billing = new DBBilling(valueOf27, string32, valueOf28, string33);
                    }
                    // The constructor is positional and does not follow column order: monitoring,
                    // messages, matching, before/after, doctor and scan config come before the
                    // force-photo flag, and billing comes before the gateway id. Any change has to
                    // match the DBPatient constructor exactly.
                    DBPatient dbPatient1 = new DBPatient(valueOf2, i, i2, string, string2, string3, string4, string5, i3, string6, z, z2, z3, z4, valueOf3, valueOf4, valueOf5, valueOf6, z5, dbMonitoring, dbMessagesInfo, dBMatching, DBBeforeAfter, doctorInfo, dbScanConfig, z6, practice, valueOf7, valueOf8, valueOf9, valueOf10, z7, scanVersion, billing, string7, z8, z9, i4, valueOf11, string8, valueOf12, z10, z11, valueOf13, parseAutoMode, hasAdapter);
                    // Reads account_persistence_id as a long again and casts the stored value to
                    // DBAccount. If the placeholder for that key is still null, the account is
                    // null.
                    DBAccount dbAccount = (DBAccount) longKeyMap.get(queryResult.getLong(index8));
                    ArrayList arrayList2;
                    // As in the list path, a null patient id yields a fresh empty list. Otherwise
                    // the list stored under that id in longKeyMap1 is used.
                    if (queryResult.isNull(index0)) {
                        arrayList2 = new ArrayList();
                    } else {
                        arrayList2 = (ArrayList) longKeyMap1.get(queryResult.getLong(index0));
                    }
                    // SessionRecord is filled through its public fields after construction.
                    SessionRecord sessionRecord = new SessionRecord();
                    sessionRecord.patient = dbPatient1;
                    sessionRecord.account = dbAccount;
                    sessionRecord.entries = arrayList2;
                    record = sessionRecord;
                } else {
                    record = null;
                }
                // Reached both when a row was found and when there were none, so an empty result
                // still commits. An exception skips this line, and endTransaction then does not
                // commit.
                roomDatabase1.setTransactionSuccessful();
                if (span != null) {
                    span.finish(SpanStatus.OK);
                }
            } finally {
                // Only the cursor is closed here. The statement is left for finalize() to release.
                queryResult.close();
            }
        } finally {
            // Ends the transaction and finishes the span on every path, including after an
            // exception.
            roomDatabase1.endTransaction();
            if (span != null) {
                span.finish();
            }
        }
        // null when the query returned no rows, otherwise the record built from the first row.
        return record;
    }
}
