package app.persistence.dao;

import android.database.Cursor;

import app.db.PreviousScan;

import com.h43.jalrarix.persistence.impl.db.AppDatabase;

import app.dispatch6.C3_2;

import io.sentry.ISpan;
import io.sentry.Sentry;

import java.util.ArrayList;

/**
 * DAO for the previous_scan table. Each query runs under a Sentry child span, but only when a
 * parent span is active.
 */
public final class PreviousScanDao {
    public final j4.s_2 database;
    public final InsertionAdapters insertionAdapter;
    public final DaoAdapters daoAdapter;
    public final SharedStatements sharedStatement;
    public final SharedStatements secondSharedStatement;

    /**
     * All adapters and statements here share the one database passed in.
     */
    public PreviousScanDao(AppDatabase appDatabase) {
        this.database = appDatabase;
        this.insertionAdapter = new InsertionAdapters(appDatabase, 6);
        this.daoAdapter = new DaoAdapters(this, appDatabase, 4);
        this.sharedStatement = new SharedStatements(appDatabase, 11);
        this.secondSharedStatement = new SharedStatements(appDatabase, 12);
    }

    /**
     * Returns every previous_scan row whose patient_persistence_id equals i. An unmatched id gives
     * an empty list, never null.
     */
    public ArrayList loadPreviousScans(int i) {
        ISpan parentSpan = Sentry.getSpan();
        // With no parent span nothing is traced, and every later span call is guarded by a null
        // check.
        ISpan span = parentSpan != null ? parentSpan.startChild("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.PreviousScanDao") : null;
        j4.v_2 query = j4.v_2.i(1, "SELECT * FROM previous_scan WHERE patient_persistence_id = ?");
        // The 1 lines up with the single "?" in the SQL above; keep them in step if the WHERE
        // clause changes.
        query.K(i, 1);
        this.database.b();
        Cursor cursor = this.database.n(query, null);
        try {
            // Column positions are resolved by name once, before the row loop, so the column order
            // of SELECT * does not matter.
            int persistenceIdIndex = C3_2.b(cursor, "persistence_id");
            int idIndex = C3_2.b(cursor, "id");
            int statusIndex = C3_2.b(cursor, "status");
            int patientPersistenceIdIndex = C3_2.b(cursor, "patient_persistence_id");
            int photosetIdIndex = C3_2.b(cursor, "photoset_id");
            int startDateIndex = C3_2.b(cursor, "start_date");
            int lastUpdateDateIndex = C3_2.b(cursor, "last_update_date");
            int uploadDateIndex = C3_2.b(cursor, "upload_date");
            int uploadDoneIndex = C3_2.b(cursor, "upload_done");
            int publicationDateIndex = C3_2.b(cursor, "publication_date");
            int uploadAndComputationDoneIndex = C3_2.b(cursor, "upload_and_computation_done");
            int publicStatusIndex = C3_2.b(cursor, "public_status");
            int commentIndex = C3_2.b(cursor, "comment");
            int stepsIndex = C3_2.b(cursor, "steps");
            int photosetPhotosIndex = C3_2.b(cursor, "photosetPhotos");
            int typeIndex = C3_2.b(cursor, "type");
            int createdByPatientIndex = C3_2.b(cursor, "created_by_patient");
            int patientCommentIndex = C3_2.b(cursor, "patient_comment");
            int cancelledReasonIndex = C3_2.b(cursor, "cancelled_reason");
            int cancelledByPatientIndex = C3_2.b(cursor, "cancelled_by_patient");
            int alignerActionIndex = C3_2.b(cursor, "aligner_action");
            int dueDateIndex = C3_2.b(cursor, "due_date");
            int examIdIndex = C3_2.b(cursor, "exam_id");
            int alignerIndexIndex = C3_2.b(cursor, "aligner_index");
            int isExtraIndex = C3_2.b(cursor, "is_extra");
            int monitoringIdIndex = C3_2.b(cursor, "monitoring_id");
            int hasAdapterIndex = C3_2.b(cursor, "has_adapter");
            // Sized from the row count up front.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Integer flags become booleans through "!= 0", so 1 or 2 read as true and only 0
                // reads as false. Nullable columns are tested with isNull first so they map to
                // null. The remaining columns are read directly.
                arrayList.add(new PreviousScan(cursor.isNull(persistenceIdIndex) ? null : Integer.valueOf(cursor.getInt(persistenceIdIndex)), cursor.getInt(idIndex), cursor.getString(statusIndex), cursor.getInt(patientPersistenceIdIndex), cursor.getString(photosetIdIndex), cursor.getLong(startDateIndex), cursor.getLong(lastUpdateDateIndex), cursor.getLong(uploadDateIndex), cursor.getInt(uploadDoneIndex) != 0, cursor.isNull(publicationDateIndex) ? null : Long.valueOf(cursor.getLong(publicationDateIndex)), cursor.getInt(uploadAndComputationDoneIndex) != 0, cursor.getString(publicStatusIndex), cursor.getString(commentIndex), cursor.isNull(stepsIndex) ? null : cursor.getString(stepsIndex), cursor.isNull(photosetPhotosIndex) ? null : cursor.getString(photosetPhotosIndex), cursor.getString(typeIndex), cursor.getInt(createdByPatientIndex) != 0, cursor.getString(patientCommentIndex), cursor.getString(cancelledReasonIndex), cursor.getInt(cancelledByPatientIndex) != 0, cursor.isNull(alignerActionIndex) ? null : cursor.getString(alignerActionIndex), cursor.getLong(dueDateIndex), cursor.isNull(examIdIndex) ? null : cursor.getString(examIdIndex), cursor.isNull(alignerIndexIndex) ? null : Integer.valueOf(cursor.getInt(alignerIndexIndex)), cursor.getInt(isExtraIndex) != 0, cursor.getInt(monitoringIdIndex), cursor.getInt(hasAdapterIndex) != 0));
            }
            return arrayList;
        } finally {
            // Runs on every exit, including a failure while mapping a row. The cursor is closed
            // first, then the span is finished, then query.n() is called.
            cursor.close();
            if (span != null) {
                span.finish();
            }
            query.n();
        }
    }
}
