/*
 * Reads the previous_scan rows for one patient through Room and maps each row into a PreviousScan;
 * it also holds adapters and shared statements built on the same database. loadPreviousScans is a
 * blocking query. It opens an optional Sentry child span, binds the patient id, runs the query,
 * resolves every column index by name and then walks the cursor. The cursor, the span and the
 * pooled query are all given back in its finally block.
 */
package app.persistence.dao;

import android.database.Cursor;

import app.db.PreviousScan;

import com.h43.jalrarix.persistence.impl.db.AppDatabase;

import androidx.room.util.CursorUtil;

import io.sentry.ISpan;
import io.sentry.Sentry;

import java.util.ArrayList;

public final class PreviousScanDao {
    public final androidx.room.RoomDatabase database;
    public final InsertionAdapters insertionAdapter;
    public final EntityInsertAdapter daoAdapter;
    public final DeleteUpdateStatement sharedStatement;
    public final DeleteUpdateStatement secondSharedStatement;

    /**
     * Every adapter and statement is built on the same database passed in here, so all of them
     * work through one Room instance.
     */
    public PreviousScanDao(AppDatabase appDatabase) {
        this.database = appDatabase;
        this.insertionAdapter = new InsertionAdapters(appDatabase, 6);
        this.daoAdapter = new EntityInsertAdapter(this, appDatabase, 4);
        this.sharedStatement = new DeleteUpdateStatement(appDatabase, 11);
        this.secondSharedStatement = new DeleteUpdateStatement(appDatabase, 12);
    }

    public ArrayList loadPreviousScans(int i) {
        ISpan parentSpan = Sentry.getSpan();
        ISpan span = parentSpan != null ? parentSpan.startChild("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.PreviousScanDao") : null;
        // The query comes from Room's pool with one bind slot and must go back to the pool, which
        // the finally block does.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM previous_scan WHERE patient_persistence_id = ?", 1);
        // The int patient id is widened to long for binding. An id with no rows gives an empty
        // list, not null.
        query.bindLong(1, i);
        // Room throws here if this blocking call runs on a coroutine context inherited from a
        // suspending transaction that this thread does not hold.
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = this.database.query(query, null);
        try {
            // Each index is looked up by column name, so the column order in the table does not
            // matter. A missing column throws IllegalArgumentException before any row is read.
            int persistenceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "persistence_id");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int patientPersistenceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "patient_persistence_id");
            int photosetIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "photoset_id");
            int startDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "start_date");
            int lastUpdateDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_update_date");
            int uploadDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "upload_date");
            int uploadDoneIndex = CursorUtil.getColumnIndexOrThrow(cursor, "upload_done");
            int publicationDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "publication_date");
            int uploadAndComputationDoneIndex = CursorUtil.getColumnIndexOrThrow(cursor, "upload_and_computation_done");
            int publicStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "public_status");
            int commentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comment");
            int stepsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "steps");
            int photosetPhotosIndex = CursorUtil.getColumnIndexOrThrow(cursor, "photosetPhotos");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int createdByPatientIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_by_patient");
            int patientCommentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "patient_comment");
            int cancelledReasonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cancelled_reason");
            int cancelledByPatientIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cancelled_by_patient");
            int alignerActionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "aligner_action");
            int dueDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "due_date");
            int examIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "exam_id");
            int alignerIndexIndex = CursorUtil.getColumnIndexOrThrow(cursor, "aligner_index");
            int isExtraIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_extra");
            int monitoringIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_id");
            int hasAdapterIndex = CursorUtil.getColumnIndexOrThrow(cursor, "has_adapter");
            // The list is sized to the row count up front, so the loop adds rows without growing
            // it.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Columns that may be NULL, such as persistence_id, publication_date, steps,
                // exam_id and aligner_index, are checked with isNull and become null; the other
                // columns are read directly. Flag columns are stored as integers and read as value
                // != 0, so 0 gives false and 1 or any other nonzero value gives true. The
                // constructor arguments follow the same order as the index lookups above.
                arrayList.add(new PreviousScan(cursor.isNull(persistenceIdIndex) ? null : Integer.valueOf(cursor.getInt(persistenceIdIndex)), cursor.getInt(idIndex), cursor.getString(statusIndex), cursor.getInt(patientPersistenceIdIndex), cursor.getString(photosetIdIndex), cursor.getLong(startDateIndex), cursor.getLong(lastUpdateDateIndex), cursor.getLong(uploadDateIndex), cursor.getInt(uploadDoneIndex) != 0, cursor.isNull(publicationDateIndex) ? null : Long.valueOf(cursor.getLong(publicationDateIndex)), cursor.getInt(uploadAndComputationDoneIndex) != 0, cursor.getString(publicStatusIndex), cursor.getString(commentIndex), cursor.isNull(stepsIndex) ? null : cursor.getString(stepsIndex), cursor.isNull(photosetPhotosIndex) ? null : cursor.getString(photosetPhotosIndex), cursor.getString(typeIndex), cursor.getInt(createdByPatientIndex) != 0, cursor.getString(patientCommentIndex), cursor.getString(cancelledReasonIndex), cursor.getInt(cancelledByPatientIndex) != 0, cursor.isNull(alignerActionIndex) ? null : cursor.getString(alignerActionIndex), cursor.getLong(dueDateIndex), cursor.isNull(examIdIndex) ? null : cursor.getString(examIdIndex), cursor.isNull(alignerIndexIndex) ? null : Integer.valueOf(cursor.getInt(alignerIndexIndex)), cursor.getInt(isExtraIndex) != 0, cursor.getInt(monitoringIdIndex), cursor.getInt(hasAdapterIndex) != 0));
            }
            // Rows come back in the order the query yields them, since the SQL has no ORDER BY.
            return arrayList;
        } finally {
            // Runs on every exit, including a failure while mapping a row. The cursor is closed
            // first, then the span is finished, then query.release() is called.
            cursor.close();
            if (span != null) {
                span.finish();
            }
            query.release();
        }
    }
}
