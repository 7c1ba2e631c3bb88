package app.account;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

import app.db.PreviousScan;
import app.model.Patient;
import app.persistence.dao.PreviousScanDao;
import app.sorting.Mapper;
import app.util3.StatusMapper;

import io.sentry.ISpan;
import io.sentry.Sentry;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;
import java.util.List;

/**
 * Arity-2 suspend lambda whose create and invoke only rebuild it around owner and request; all
 * work happens in invokeSuspend.
 */
public final class PreviousScanQueryCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PreviousScanLocalRepositoryImpl owner;
    public final Patient request;

    public PreviousScanQueryCoroutine(PreviousScanLocalRepositoryImpl receiver, Patient patient,
            Continuation continuation) {
        super(2, continuation);
        this.owner = receiver;
        this.request = patient;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new PreviousScanQueryCoroutine(owner, request, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((PreviousScanQueryCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(
                Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if resumed with a failure; otherwise the resumed value is ignored.
        ResultKt.throwOnFailure(result);
        PreviousScanDao dao = owner.dao;
        int patientId = request.persistenceId;

        ISpan span = null;
        ISpan scope = Sentry.getSpan();
        // With no active span, span stays null and the finish call below is skipped.
        if (scope != null) {
            span = scope.startChild("db.sql.room",
                    "com.h43.jalrarix.persistence.impl.dao.PreviousScanDao");
        }

        // One bind slot, filled at index 1 with the patient's persistence id; the pooled query is
        // released in the finally block.
        androidx.room.RoomSQLiteQuery sql = androidx.room.RoomSQLiteQuery.acquire(
                "SELECT * FROM previous_scan WHERE patient_persistence_id = ?", 1);
        sql.bindLong(1, patientId);

        androidx.room.RoomDatabase callable = dao.database;
        // Room throws if this thread is inside a suspending transaction, where a blocking query is
        // not allowed.
        callable.assertNotSuspendingTransaction();
        Cursor batch = callable.query(sql, null);
        List<PreviousScan> scans;
        try {
            // All column lookups run before the loop, so a missing column throws
            // IllegalArgumentException before any row is read.
            int persistenceIdIndex = CursorUtil.getColumnIndexOrThrow(batch, "persistence_id");
            int idIndex = CursorUtil.getColumnIndexOrThrow(batch, "id");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(batch, "status");
            int patientPersistenceIdIndex = CursorUtil.getColumnIndexOrThrow(batch, "patient_persistence_id");
            int photosetIdIndex = CursorUtil.getColumnIndexOrThrow(batch, "photoset_id");
            int startDateIndex = CursorUtil.getColumnIndexOrThrow(batch, "start_date");
            int lastUpdateDateIndex = CursorUtil.getColumnIndexOrThrow(batch, "last_update_date");
            int uploadDateIndex = CursorUtil.getColumnIndexOrThrow(batch, "upload_date");
            int uploadDoneIndex = CursorUtil.getColumnIndexOrThrow(batch, "upload_done");
            int publicationDateIndex = CursorUtil.getColumnIndexOrThrow(batch, "publication_date");
            int uploadAndComputationDoneIndex = CursorUtil.getColumnIndexOrThrow(batch, "upload_and_computation_done");
            int publicStatusIndex = CursorUtil.getColumnIndexOrThrow(batch, "public_status");
            int commentIndex = CursorUtil.getColumnIndexOrThrow(batch, "comment");
            int stepsIndex = CursorUtil.getColumnIndexOrThrow(batch, "steps");
            int photosetPhotosIndex = CursorUtil.getColumnIndexOrThrow(batch, "photosetPhotos");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(batch, "type");
            int createdByPatientIndex = CursorUtil.getColumnIndexOrThrow(batch, "created_by_patient");
            int patientCommentIndex = CursorUtil.getColumnIndexOrThrow(batch, "patient_comment");
            int cancelledReasonIndex = CursorUtil.getColumnIndexOrThrow(batch, "cancelled_reason");
            int cancelledByPatientIndex = CursorUtil.getColumnIndexOrThrow(batch, "cancelled_by_patient");
            int alignerActionIndex = CursorUtil.getColumnIndexOrThrow(batch, "aligner_action");
            int dueDateIndex = CursorUtil.getColumnIndexOrThrow(batch, "due_date");
            int examIdIndex = CursorUtil.getColumnIndexOrThrow(batch, "exam_id");
            int alignerIndexIndex = CursorUtil.getColumnIndexOrThrow(batch, "aligner_index");
            int isExtraIndex = CursorUtil.getColumnIndexOrThrow(batch, "is_extra");
            int monitoringIdIndex = CursorUtil.getColumnIndexOrThrow(batch, "monitoring_id");
            int hasAdapterIndex = CursorUtil.getColumnIndexOrThrow(batch, "has_adapter");
            // getCount sizes the list up front; for an empty result the loop never runs and an
            // empty list comes back.
            ArrayList arrayList = new ArrayList(batch.getCount());
            while (batch.moveToNext()) {
                // Only the columns checked with isNull can yield a Java null here; the others are
                // read directly as values.
                Integer scanPersistenceId = !batch.isNull(persistenceIdIndex)
                        ? Integer.valueOf(batch.getInt(persistenceIdIndex)) : null;
                int scanId = batch.getInt(idIndex);
                String status = batch.getString(statusIndex);
                int patientPersistenceId = batch.getInt(patientPersistenceIdIndex);
                String photosetId = batch.getString(photosetIdIndex);
                long startDate = batch.getLong(startDateIndex);
                long lastUpdateDate = batch.getLong(lastUpdateDateIndex);
                long uploadDate = batch.getLong(uploadDateIndex);
                // Booleans are stored as integers: any non-zero value, such as 1, reads as true,
                // and 0 reads as false.
                boolean uploadDone = batch.getInt(uploadDoneIndex) != 0;
                Long publicationDate = !batch.isNull(publicationDateIndex)
                        ? Long.valueOf(batch.getLong(publicationDateIndex)) : null;
                boolean uploadAndComputationDone = batch.getInt(uploadAndComputationDoneIndex) != 0;
                String publicStatus = batch.getString(publicStatusIndex);
                String comment = batch.getString(commentIndex);
                String steps = batch.isNull(stepsIndex) ? null : batch.getString(stepsIndex);
                String photosetPhotos = batch.isNull(photosetPhotosIndex) ? null : batch.getString(photosetPhotosIndex);
                String type = batch.getString(typeIndex);
                boolean createdByPatient = batch.getInt(createdByPatientIndex) != 0;
                String patientComment = batch.getString(patientCommentIndex);
                String cancelledReason = batch.getString(cancelledReasonIndex);
                boolean cancelledByPatient = batch.getInt(cancelledByPatientIndex) != 0;
                String alignerAction = batch.isNull(alignerActionIndex) ? null : batch.getString(alignerActionIndex);
                long dueDate = batch.getLong(dueDateIndex);
                String examId = batch.isNull(examIdIndex) ? null : batch.getString(examIdIndex);
                Integer alignerIndex = batch.isNull(alignerIndexIndex) ? null
                        : Integer.valueOf(batch.getInt(alignerIndexIndex));
                boolean isExtra = batch.getInt(isExtraIndex) != 0;
                int monitoringId = batch.getInt(monitoringIdIndex);
                boolean hasAdapter = batch.getInt(hasAdapterIndex) != 0;
                // Argument order must match the PreviousScan constructor; swapping two of the same
                // type, such as the long dates, would compile but mix up the values.
                arrayList.add(new PreviousScan(scanPersistenceId, scanId, status, patientPersistenceId, photosetId,
                        startDate, lastUpdateDate, uploadDate, uploadDone, publicationDate, uploadAndComputationDone,
                        publicStatus, comment, steps, photosetPhotos, type, createdByPatient, patientComment,
                        cancelledReason, cancelledByPatient, alignerAction, dueDate, examId, alignerIndex, isExtra,
                        monitoringId, hasAdapter));
            }
            scans = arrayList;
        } finally {
            // Runs even if reading throws: the cursor closes, the span ends without a status, and
            // the query goes back to its pool.
            batch.close();
            if (span != null) {
                span.finish();
            }
            sql.release();
        }

        // sortedWith returns a new sorted list and leaves scans unchanged; the loop below walks
        // this sorted order.
        Iterable records = (Iterable) CollectionsKt.sortedWith(scans,
                new Mapper(5));
        ArrayList<app.domain.user.PreviousScan> mapped = new ArrayList<>(
                CollectionsKt.collectionSizeOrDefault(records, 10));
        // Only scans before the first one flagged by the mapper are mapped with the flag set.
        boolean existingItem = false;
        for (PreviousScan item : (Iterable<PreviousScan>) records) {
            // For sorted scans A, B, C where only B comes back with isFirstScan set, A and B are
            // converted with true, since the flag flips only after B is converted, and C is
            // converted with false.
            app.domain.user.PreviousScan domain = StatusMapper.toDomain(item,
                    !existingItem);

            // The flag is never reset once set, so every later scan is converted with false.
            boolean isFirstScan = domain.isFirstScan;
            if (isFirstScan) {
                existingItem = true;
            }

            mapped.add(domain);
        }
        // Same length and order as the sorted entity list.
        return mapped;
    }
}
