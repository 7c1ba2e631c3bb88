/*
 * Turns the rows of a Room query on previous scans into scan objects, using one of three mappings
 * chosen by an integer kind fixed at construction. call() opens a cursor on the dao's database
 * with the stored query, resolves each expected column by name, and builds a flat PreviousScan, or
 * a PreviousScanV2 with nested DBMonitoring, HealthService, Product and DBScanPhotos, for each row
 * it reads. Each path opens a Sentry child span when a current span exists. Each path also closes
 * the cursor and finishes that span in a finally block, so both happen on success and on
 * exceptions. The query object is held for the callable's lifetime and is released only from
 * finalize. The V2 mapping appears twice, once for a whole list in queryScanList and once for a
 * single row in the default branch, so a change to one copy must be made in the other.
 */
package app.persistence.dao;

import app.db.DBMonitoring;
import app.db.DBScanPhotos;
import app.db.PreviousScan;
import app.db.PreviousScanV2;
import app.db.Product;
import app.model.HealthService;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

import io.sentry.ISpan;
import io.sentry.Sentry;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Runs a previous scan query. Kind 0 reads all scan rows, kind 1 all scans with their
 * monitoring and photos, any other kind only the first of those.
 */
public final class ScanQueryCallable implements Callable {
    /**
     * Selects the mapping in call(): 0 yields an ArrayList of PreviousScan, 1 an ArrayList of
     * PreviousScanV2, and any other value, for example 2 or -1, a single PreviousScanV2 or null.
     */
    public final int kind;
    /**
     * Only its database field is used here, as the target of every query this callable runs.
     */
    public final PreviousScanDao dao;
    /**
     * The result set of this query must contain every column name the chosen branch looks up;
     * call() never releases it, only finalize does.
     */
    public final androidx.room.RoomSQLiteQuery query;

    /**
     * Stores the three values as given with no checks; a null dao only fails once call()
     * dereferences it.
     */
    public ScanQueryCallable(PreviousScanDao dao, androidx.room.RoomSQLiteQuery query, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.query = query;
    }

    /**
     * Backs kind 1. It reads every row into a PreviousScanV2 and returns an empty list, never
     * null, when nothing matches. An exception from a column lookup or from the upfront-product
     * conversion escapes after the cursor is closed, so one bad row loses the whole list.
     */
    private Object queryScanList() {
        // Tracing is optional: with no current Sentry span, the query runs untraced and span stays
        // null for the finally block.
        ISpan parentSpan = Sentry.getSpan();
        ISpan span;
        if (parentSpan != null) {
            span = parentSpan.startChild("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.PreviousScanDao");
        } else {
            span = null;
        }
        // The null second argument passes no cancellation signal. The cursor is opened before the
        // try, so the finally block only runs once a cursor exists to close.
        Cursor cursor = this.dao.database.query(this.query, null);
        // Declared outside the try so it can be returned after the finally block has closed the
        // cursor.
        ArrayList<PreviousScanV2> list;
        // Both the index lookups and the row loop sit inside this try, so a failure in either
        // still closes the cursor.
        try {
            // All thirty-eight indexes are resolved once, before any row is read.
            // getColumnIndexOrThrow throws IllegalArgumentException for a missing name, so a query
            // that omits, say, photos_extracted fails here without reading a row.
            int accountUserIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "account_user_id");
            int patientIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "patient_id");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int dueDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "due_date");
            int expiredDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "expired_date");
            int startDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "start_date");
            int uploadDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "upload_date");
            int publicationDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "publication_date");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int expectedImageModeStepsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "expected_image_mode_steps");
            int expectedHybridModeStepsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "expected_hybrid_mode_steps");
            int stepsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "steps");
            int alignerIndexIndex = CursorUtil.getColumnIndexOrThrow(cursor, "aligner_index");
            int alignerChangeInstructionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "aligner_change_instruction");
            int alignerChangeCommentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "aligner_change_comment");
            int patientCommentsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "patient_comments");
            int doctorCommentsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "doctor_comments");
            int scanboxIndex = CursorUtil.getColumnIndexOrThrow(cursor, "scanbox");
            int hasAdapterIndex = CursorUtil.getColumnIndexOrThrow(cursor, "has_adapter");
            int monitoringStartIndex = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_start");
            int monitoringEndIndex = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_end");
            int monitoringResumingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_resuming_after_pause_date");
            int monitoringImageModeStepsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_image_mode_steps");
            int monitoringHybridModeStepsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_hybrid_mode_steps");
            int monitoringMakeMdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_make_md");
            int monitoringMakeMxIndex = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_make_mx");
            int monitoringApplianceMdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_appliance_md");
            int monitoringApplianceMxIndex = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_appliance_mx");
            int monitoringStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_status");
            int monitoringPauseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_pause");
            int monitoringIsGoLiveIndex = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_is_go_live");
            int monitoringShowDueDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_show_due_date");
            int monitoringDueDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_due_date");
            int monitoringUpfrontProductIndex = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_upfront_product");
            int monitoringProductNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_product_name");
            int photosCroppedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "photos_cropped");
            int photosExtractedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "photos_extracted");
            // Sized to the row count so adding the rows does not regrow the backing array.
            list = new ArrayList<>(cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row once and zero
            // rows leave the list empty.
            while (cursor.moveToNext()) {
                int accountUserId = cursor.getInt(accountUserIdIndex);
                int patientId = cursor.getInt(patientIdIndex);
                int id = cursor.getInt(idIndex);
                // due_date is taken as a non-null long, while the four dates that follow keep SQL
                // NULL as a null Long.
                long dueDate = cursor.getLong(dueDateIndex);
                Long expiredDate = cursor.isNull(expiredDateIndex) ? null : Long.valueOf(cursor.getLong(expiredDateIndex));
                Long startDate = cursor.isNull(startDateIndex) ? null : Long.valueOf(cursor.getLong(startDateIndex));
                Long uploadDate = cursor.isNull(uploadDateIndex) ? null : Long.valueOf(cursor.getLong(uploadDateIndex));
                Long publicationDate = cursor.isNull(publicationDateIndex) ? null : Long.valueOf(cursor.getLong(publicationDateIndex));
                // These five text columns, and patient_comments and doctor_comments below, are
                // passed on exactly as getString returns them, with no isNull test.
                String type = cursor.getString(typeIndex);
                String status = cursor.getString(statusIndex);
                String expectedImageModeSteps = cursor.getString(expectedImageModeStepsIndex);
                String expectedHybridModeSteps = cursor.getString(expectedHybridModeStepsIndex);
                String steps = cursor.getString(stepsIndex);
                // A NULL aligner_index stays null; a stored 3 becomes Integer 3.
                Integer alignerIndex = cursor.isNull(alignerIndexIndex) ? null : Integer.valueOf(cursor.getInt(alignerIndexIndex));
                String alignerChangeInstruction = cursor.isNull(alignerChangeInstructionIndex) ? null : cursor.getString(alignerChangeInstructionIndex);
                String alignerChangeComment = cursor.isNull(alignerChangeCommentIndex) ? null : cursor.getString(alignerChangeCommentIndex);
                String patientComments = cursor.getString(patientCommentsIndex);
                String doctorComments = cursor.getString(doctorCommentsIndex);
                // scanbox keeps NULL as null and passes any stored text through unchanged.
                String scanbox;
                if (cursor.isNull(scanboxIndex)) {
                    scanbox = null;
                } else {
                    scanbox = cursor.getString(scanboxIndex);
                }
                // Booleans are stored as integers: 0 gives false, and any other value, such as 1
                // or 2, gives true.
                boolean hasAdapter;
                if (cursor.getInt(hasAdapterIndex) != 0) {
                    hasAdapter = true;
                } else {
                    hasAdapter = false;
                }
                // The embedded monitoring is absent when all of its columns are null.
                DBMonitoring dbMonitoring;
                // Monitoring is null only when all sixteen monitoring columns are null. If any one
                // of them holds a value, a DBMonitoring is built, and its other fields may still
                // be null.
                if (cursor.isNull(monitoringStartIndex) && cursor.isNull(monitoringEndIndex)
                        && cursor.isNull(monitoringResumingIndex) && cursor.isNull(monitoringImageModeStepsIndex)
                        && cursor.isNull(monitoringHybridModeStepsIndex) && cursor.isNull(monitoringMakeMdIndex)
                        && cursor.isNull(monitoringMakeMxIndex) && cursor.isNull(monitoringApplianceMdIndex)
                        && cursor.isNull(monitoringApplianceMxIndex) && cursor.isNull(monitoringStatusIndex)
                        && cursor.isNull(monitoringPauseIndex) && cursor.isNull(monitoringIsGoLiveIndex)
                        && cursor.isNull(monitoringShowDueDateIndex) && cursor.isNull(monitoringDueDateIndex)
                        && cursor.isNull(monitoringUpfrontProductIndex) && cursor.isNull(monitoringProductNameIndex)) {
                    // With monitoring absent, the scan is still built below, carrying a null
                    // DBMonitoring.
                    dbMonitoring = null;
                } else {
                    // Each nullable monitoring column is checked on its own. For example, a row
                    // with monitoring_start 1000 and every other monitoring column NULL yields a
                    // DBMonitoring with start 1000 and null end, pause and due dates.
                    Long monitoringStart = cursor.isNull(monitoringStartIndex) ? null : Long.valueOf(cursor.getLong(monitoringStartIndex));
                    Long monitoringEnd = cursor.isNull(monitoringEndIndex) ? null : Long.valueOf(cursor.getLong(monitoringEndIndex));
                    Long resumingAfterPauseDate = cursor.isNull(monitoringResumingIndex) ? null : Long.valueOf(cursor.getLong(monitoringResumingIndex));
                    String imageModeSteps = cursor.isNull(monitoringImageModeStepsIndex) ? null : cursor.getString(monitoringImageModeStepsIndex);
                    String hybridModeSteps = cursor.isNull(monitoringHybridModeStepsIndex) ? null : cursor.getString(monitoringHybridModeStepsIndex);
                    String makeMd = cursor.isNull(monitoringMakeMdIndex) ? null : cursor.getString(monitoringMakeMdIndex);
                    String makeMx = cursor.isNull(monitoringMakeMxIndex) ? null : cursor.getString(monitoringMakeMxIndex);
                    String applianceMd = cursor.isNull(monitoringApplianceMdIndex) ? null : cursor.getString(monitoringApplianceMdIndex);
                    String applianceMx = cursor.isNull(monitoringApplianceMxIndex) ? null : cursor.getString(monitoringApplianceMxIndex);
                    String monitoringStatus = cursor.isNull(monitoringStatusIndex) ? null : cursor.getString(monitoringStatusIndex);
                    Long pause = cursor.isNull(monitoringPauseIndex) ? null : Long.valueOf(cursor.getLong(monitoringPauseIndex));
                    // The two monitoring flags use the nonzero-is-true rule, so DBMonitoring
                    // receives primitive booleans for them rather than nullable values.
                    boolean isGoLive = cursor.getInt(monitoringIsGoLiveIndex) != 0;
                    boolean showDueDate = cursor.getInt(monitoringShowDueDateIndex) != 0;
                    Long monitoringDueDate = cursor.isNull(monitoringDueDateIndex) ? null : Long.valueOf(cursor.getLong(monitoringDueDateIndex));
                    // The upfront product text maps to HealthService by exact, case-sensitive
                    // match; NULL gives a null HealthService.
                    HealthService healthService;
                    if (cursor.isNull(monitoringUpfrontProductIndex)) {
                        healthService = null;
                    } else {
                        String upfrontProduct = cursor.getString(monitoringUpfrontProductIndex);
                        if (upfrontProduct.equals("HSE")) {
                            healthService = HealthService.HSE;
                        } else if (upfrontProduct.equals("NHS")) {
                            healthService = HealthService.NHS;
                        } else {
                            // Any other text, for example "hse" or "NHS " with a trailing space,
                            // throws here with the value appended to the message. The whole query
                            // is then aborted once the finally block has closed the cursor.
                            throw new IllegalArgumentException("Can't convert value to enum, unknown value: "
                                    .concat(upfrontProduct));
                        }
                    }
                    // A Product exists only when monitoring_product_name is non-null, and it wraps
                    // just that name.
                    Product product;
                    if (!cursor.isNull(monitoringProductNameIndex)) {
                        product = new Product(cursor.getString(monitoringProductNameIndex));
                    } else {
                        product = null;
                    }
                    // Arguments follow the DBMonitoring constructor's order, not the column order:
                    // product comes between isGoLive and showDueDate, and healthService is last.
                    dbMonitoring = new DBMonitoring(monitoringStart, monitoringEnd, resumingAfterPauseDate, imageModeSteps,
                            hybridModeSteps, makeMd, makeMx, applianceMd, applianceMx, monitoringStatus, pause, isGoLive,
                            product, showDueDate, monitoringDueDate, healthService);
                }
                // Photos are always built, even when both photo columns are null, so a
                // PreviousScanV2 from this query never gets a null DBScanPhotos.
                DBScanPhotos dbPhotos = new DBScanPhotos(cursor.getString(photosCroppedIndex), cursor.getString(photosExtractedIndex));
                // The nested monitoring and photos are passed after scanbox, and hasAdapter comes
                // last, so the argument order differs from the order in which the columns were
                // read.
                list.add(new PreviousScanV2(accountUserId, patientId, id, dueDate, expiredDate, startDate, uploadDate,
                        publicationDate, type, status, expectedImageModeSteps, expectedHybridModeSteps, steps, alignerIndex,
                        alignerChangeInstruction, alignerChangeComment, patientComments, doctorComments, scanbox,
                        dbMonitoring, dbPhotos, hasAdapter));
            }
        } finally {
            // Closing the cursor, then finishing the span, runs on normal return and on exceptions
            // alike, so no path through the loop leaves the cursor open.
            cursor.close();
            if (span != null) {
                span.finish();
            }
        }
        // Returned as Object because the class implements the raw Callable; the caller must cast
        // it to a list of PreviousScanV2.
        return list;
    }

    /**
     * Each call opens and closes its own cursor, so repeated calls query the database again rather
     * than reusing earlier rows.
     */
    @Override
    public final Object call() {
        // The kind picks both the column set and the result shape, so the caller must know which
        // type to cast to.
        switch (this.kind) {
            // Maps rows into the flat PreviousScan shape, which keeps monitoring only as the
            // monitoring_id number and has no nested monitoring or photo objects.
            case 0: {
                // Same optional tracing as the other branches: a child span is created only when
                // Sentry has a current span.
                ISpan parentSpan = Sentry.getSpan();
                ISpan span;
                if (parentSpan != null) {
                    span = parentSpan.startChild("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.PreviousScanDao");
                } else {
                    span = null;
                }
                // Opened before the try, as in queryScanList, so the finally block always has a
                // cursor to close.
                Cursor cursor = this.dao.database.query(this.query, null);
                // Declared outside the try so it survives to the return after the cursor is
                // closed.
                ArrayList<PreviousScan> list;
                try {
                    // All twenty-seven indexes are resolved before the loop. A missing name throws
                    // there, and the finally block still closes the cursor.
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
                    // Names are matched exactly, so this column must stay spelled photosetPhotos
                    // in the query, although the other columns use underscores.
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
                    // Presized to the row count; an empty result yields an empty list, not null.
                    list = new ArrayList<>(cursor.getCount());
                    // Visits each row once, starting from the position before the first row.
                    while (cursor.moveToNext()) {
                        // persistence_id is the only nullable id here: NULL gives a null Integer,
                        // while id, patient_persistence_id and monitoring_id are read as plain
                        // ints.
                        Integer persistenceId = cursor.isNull(persistenceIdIndex) ? null : Integer.valueOf(cursor.getInt(persistenceIdIndex));
                        int id = cursor.getInt(idIndex);
                        String status = cursor.getString(statusIndex);
                        int patientPersistenceId = cursor.getInt(patientPersistenceIdIndex);
                        String photosetId = cursor.getString(photosetIdIndex);
                        // The start, last-update and upload dates are primitive longs, unlike
                        // publication_date below, which keeps NULL as a null Long.
                        long startDate = cursor.getLong(startDateIndex);
                        long lastUpdateDate = cursor.getLong(lastUpdateDateIndex);
                        long uploadDate = cursor.getLong(uploadDateIndex);
                        // Each flag in this branch uses the nonzero-is-true rule: a stored 1
                        // becomes true and 0 becomes false.
                        boolean uploadDone = cursor.getInt(uploadDoneIndex) != 0;
                        Long publicationDate = cursor.isNull(publicationDateIndex) ? null : Long.valueOf(cursor.getLong(publicationDateIndex));
                        boolean uploadAndComputationDone = cursor.getInt(uploadAndComputationDoneIndex) != 0;
                        String publicStatus = cursor.getString(publicStatusIndex);
                        String comment = cursor.getString(commentIndex);
                        // steps, photosetPhotos, alignerAction and examId keep NULL as null; the
                        // other text columns are passed on exactly as getString returns them.
                        String steps = cursor.isNull(stepsIndex) ? null : cursor.getString(stepsIndex);
                        String photosetPhotos = cursor.isNull(photosetPhotosIndex) ? null : cursor.getString(photosetPhotosIndex);
                        String type = cursor.getString(typeIndex);
                        boolean createdByPatient = cursor.getInt(createdByPatientIndex) != 0;
                        String patientComment = cursor.getString(patientCommentIndex);
                        String cancelledReason = cursor.getString(cancelledReasonIndex);
                        boolean cancelledByPatient = cursor.getInt(cancelledByPatientIndex) != 0;
                        String alignerAction = cursor.isNull(alignerActionIndex) ? null : cursor.getString(alignerActionIndex);
                        long dueDate = cursor.getLong(dueDateIndex);
                        String examId = cursor.isNull(examIdIndex) ? null : cursor.getString(examIdIndex);
                        Integer alignerIndex = cursor.isNull(alignerIndexIndex) ? null : Integer.valueOf(cursor.getInt(alignerIndexIndex));
                        boolean isExtra = cursor.getInt(isExtraIndex) != 0;
                        // The monitoring link is kept only as this integer; this branch maps none
                        // of the monitoring columns.
                        int monitoringId = cursor.getInt(monitoringIdIndex);
                        boolean hasAdapter = cursor.getInt(hasAdapterIndex) != 0;
                        // Constructor arguments follow the column lookup order one for one, so
                        // adding a column means updating both the index list and this call.
                        list.add(new PreviousScan(persistenceId, id, status, patientPersistenceId, photosetId, startDate,
                                lastUpdateDate, uploadDate, uploadDone, publicationDate, uploadAndComputationDone,
                                publicStatus, comment, steps, photosetPhotos, type, createdByPatient, patientComment,
                                cancelledReason, cancelledByPatient, alignerAction, dueDate, examId, alignerIndex,
                                isExtra, monitoringId, hasAdapter));
                    }
                } finally {
                    // Runs on success and on any exception thrown while mapping.
                    cursor.close();
                    if (span != null) {
                        span.finish();
                    }
                }
                // Returned as Object; the caller casts it to a list of PreviousScan.
                return list;
            }
            case 1:
                // Kind 1 delegates to the list mapping, the only branch that returns every row
                // together with its monitoring and photos.
                return queryScanList();
            // Every kind other than 0 and 1 lands here. It reads the same thirty-eight columns as
            // queryScanList but maps at most one row.
            default: {
                ISpan parentSpan = Sentry.getSpan();
                ISpan span;
                if (parentSpan != null) {
                    span = parentSpan.startChild("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.PreviousScanDao");
                } else {
                    span = null;
                }
                Cursor cursor = this.dao.database.query(this.query, null);
                // Stays null when the cursor has no rows; that null is the normal empty result,
                // not an error.
                PreviousScanV2 previousScanV2;
                try {
                    int accountUserIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "account_user_id");
                    int patientIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "patient_id");
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int dueDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "due_date");
                    int expiredDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "expired_date");
                    int startDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "start_date");
                    int uploadDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "upload_date");
                    int publicationDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "publication_date");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    int expectedImageModeStepsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "expected_image_mode_steps");
                    int expectedHybridModeStepsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "expected_hybrid_mode_steps");
                    int stepsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "steps");
                    int alignerIndexIndex = CursorUtil.getColumnIndexOrThrow(cursor, "aligner_index");
                    int alignerChangeInstructionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "aligner_change_instruction");
                    int alignerChangeCommentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "aligner_change_comment");
                    int patientCommentsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "patient_comments");
                    int doctorCommentsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "doctor_comments");
                    int scanboxIndex = CursorUtil.getColumnIndexOrThrow(cursor, "scanbox");
                    int hasAdapterIndex = CursorUtil.getColumnIndexOrThrow(cursor, "has_adapter");
                    int monitoringStartIndex = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_start");
                    int monitoringEndIndex = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_end");
                    int monitoringResumingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_resuming_after_pause_date");
                    int monitoringImageModeStepsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_image_mode_steps");
                    int monitoringHybridModeStepsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_hybrid_mode_steps");
                    int monitoringMakeMdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_make_md");
                    int monitoringMakeMxIndex = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_make_mx");
                    int monitoringApplianceMdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_appliance_md");
                    int monitoringApplianceMxIndex = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_appliance_mx");
                    int monitoringStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_status");
                    int monitoringPauseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_pause");
                    int monitoringIsGoLiveIndex = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_is_go_live");
                    int monitoringShowDueDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_show_due_date");
                    int monitoringDueDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_due_date");
                    int monitoringUpfrontProductIndex = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_upfront_product");
                    int monitoringProductNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "monitoring_product_name");
                    int photosCroppedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "photos_cropped");
                    int photosExtractedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "photos_extracted");
                    // Only the first row is mapped and any later rows are ignored, so the query's
                    // ordering decides which scan comes back: with three matching rows, only the
                    // first becomes the result.
                    if (cursor.moveToFirst()) {
                        int accountUserId = cursor.getInt(accountUserIdIndex);
                        int patientId = cursor.getInt(patientIdIndex);
                        int id = cursor.getInt(idIndex);
                        long dueDate = cursor.getLong(dueDateIndex);
                        Long expiredDate = cursor.isNull(expiredDateIndex) ? null : Long.valueOf(cursor.getLong(expiredDateIndex));
                        Long startDate = cursor.isNull(startDateIndex) ? null : Long.valueOf(cursor.getLong(startDateIndex));
                        Long uploadDate = cursor.isNull(uploadDateIndex) ? null : Long.valueOf(cursor.getLong(uploadDateIndex));
                        Long publicationDate = cursor.isNull(publicationDateIndex) ? null : Long.valueOf(cursor.getLong(publicationDateIndex));
                        String type = cursor.getString(typeIndex);
                        String status = cursor.getString(statusIndex);
                        String expectedImageModeSteps = cursor.getString(expectedImageModeStepsIndex);
                        String expectedHybridModeSteps = cursor.getString(expectedHybridModeStepsIndex);
                        String steps = cursor.getString(stepsIndex);
                        // Autoboxing here gives the same result as Integer.valueOf in the list
                        // mapping: NULL gives null, and a stored 5 gives Integer 5.
                        Integer alignerIndex;
                        if (cursor.isNull(alignerIndexIndex)) {
                            alignerIndex = null;
                        } else {
                            alignerIndex = cursor.getInt(alignerIndexIndex);
                        }
                        String alignerChangeInstruction;
                        if (cursor.isNull(alignerChangeInstructionIndex)) {
                            alignerChangeInstruction = null;
                        } else {
                            alignerChangeInstruction = cursor.getString(alignerChangeInstructionIndex);
                        }
                        String alignerChangeComment;
                        if (cursor.isNull(alignerChangeCommentIndex)) {
                            alignerChangeComment = null;
                        } else {
                            alignerChangeComment = cursor.getString(alignerChangeCommentIndex);
                        }
                        String patientComments = cursor.getString(patientCommentsIndex);
                        String doctorComments = cursor.getString(doctorCommentsIndex);
                        String scanbox;
                        if (cursor.isNull(scanboxIndex)) {
                            scanbox = null;
                        } else {
                            scanbox = cursor.getString(scanboxIndex);
                        }
                        boolean hasAdapter;
                        if (cursor.getInt(hasAdapterIndex) != 0) {
                            hasAdapter = true;
                        } else {
                            hasAdapter = false;
                        }
                        // The embedded monitoring is absent when all of its columns are null.
                        DBMonitoring dbMonitoring;
                        // Same all-null rule as the list query: a DBMonitoring exists as soon as
                        // one monitoring column is non-null.
                        if (cursor.isNull(monitoringStartIndex) && cursor.isNull(monitoringEndIndex)
                                && cursor.isNull(monitoringResumingIndex) && cursor.isNull(monitoringImageModeStepsIndex)
                                && cursor.isNull(monitoringHybridModeStepsIndex) && cursor.isNull(monitoringMakeMdIndex)
                                && cursor.isNull(monitoringMakeMxIndex) && cursor.isNull(monitoringApplianceMdIndex)
                                && cursor.isNull(monitoringApplianceMxIndex) && cursor.isNull(monitoringStatusIndex)
                                && cursor.isNull(monitoringPauseIndex) && cursor.isNull(monitoringIsGoLiveIndex)
                                && cursor.isNull(monitoringShowDueDateIndex) && cursor.isNull(monitoringDueDateIndex)
                                && cursor.isNull(monitoringUpfrontProductIndex) && cursor.isNull(monitoringProductNameIndex)) {
                            dbMonitoring = null;
                        } else {
                            Long monitoringStart = cursor.isNull(monitoringStartIndex) ? null : Long.valueOf(cursor.getLong(monitoringStartIndex));
                            Long monitoringEnd = cursor.isNull(monitoringEndIndex) ? null : Long.valueOf(cursor.getLong(monitoringEndIndex));
                            Long resumingAfterPauseDate = cursor.isNull(monitoringResumingIndex) ? null : Long.valueOf(cursor.getLong(monitoringResumingIndex));
                            String imageModeSteps = cursor.isNull(monitoringImageModeStepsIndex) ? null : cursor.getString(monitoringImageModeStepsIndex);
                            String hybridModeSteps = cursor.isNull(monitoringHybridModeStepsIndex) ? null : cursor.getString(monitoringHybridModeStepsIndex);
                            String makeMd = cursor.isNull(monitoringMakeMdIndex) ? null : cursor.getString(monitoringMakeMdIndex);
                            String makeMx = cursor.isNull(monitoringMakeMxIndex) ? null : cursor.getString(monitoringMakeMxIndex);
                            String applianceMd = cursor.isNull(monitoringApplianceMdIndex) ? null : cursor.getString(monitoringApplianceMdIndex);
                            String applianceMx = cursor.isNull(monitoringApplianceMxIndex) ? null : cursor.getString(monitoringApplianceMxIndex);
                            String monitoringStatus = cursor.isNull(monitoringStatusIndex) ? null : cursor.getString(monitoringStatusIndex);
                            Long pause = cursor.isNull(monitoringPauseIndex) ? null : Long.valueOf(cursor.getLong(monitoringPauseIndex));
                            boolean isGoLive = cursor.getInt(monitoringIsGoLiveIndex) != 0;
                            boolean showDueDate = cursor.getInt(monitoringShowDueDateIndex) != 0;
                            // Same null-to-null rule as the other monitoring dates.
                            Long monitoringDueDate;
                            if (cursor.isNull(monitoringDueDateIndex)) {
                                monitoringDueDate = null;
                            } else {
                                monitoringDueDate = cursor.getLong(monitoringDueDateIndex);
                            }
                            HealthService healthService;
                            if (cursor.isNull(monitoringUpfrontProductIndex)) {
                                healthService = null;
                            } else {
                                // Uses the same case-sensitive HSE or NHS rule as queryScanList;
                                // any other text throws, so no scan is returned.
                                String upfrontProduct = cursor.getString(monitoringUpfrontProductIndex);
                                if (upfrontProduct.equals("HSE")) {
                                    healthService = HealthService.HSE;
                                } else if (upfrontProduct.equals("NHS")) {
                                    healthService = HealthService.NHS;
                                } else {
                                    throw new IllegalArgumentException("Can't convert value to enum, unknown value: "
                                            .concat(upfrontProduct));
                                }
                            }
                            Product product;
                            if (!cursor.isNull(monitoringProductNameIndex)) {
                                product = new Product(cursor.getString(monitoringProductNameIndex));
                            } else {
                                product = null;
                            }
                            dbMonitoring = new DBMonitoring(monitoringStart, monitoringEnd, resumingAfterPauseDate,
                                    imageModeSteps, hybridModeSteps, makeMd, makeMx, applianceMd, applianceMx,
                                    monitoringStatus, pause, isGoLive, product, showDueDate, monitoringDueDate, healthService);
                        }
                        // DBScanPhotos is always created here, whatever the photo columns hold.
                        DBScanPhotos dbPhotos = new DBScanPhotos(cursor.getString(photosCroppedIndex), cursor.getString(photosExtractedIndex));
                        // Must stay in step with the list mapping's construction: the same
                        // arguments in the same order, with monitoring and photos before
                        // hasAdapter.
                        previousScanV2 = new PreviousScanV2(accountUserId, patientId, id, dueDate, expiredDate, startDate,
                                uploadDate, publicationDate, type, status, expectedImageModeSteps, expectedHybridModeSteps,
                                steps, alignerIndex, alignerChangeInstruction, alignerChangeComment, patientComments,
                                doctorComments, scanbox, dbMonitoring, dbPhotos, hasAdapter);
                    } else {
                        // With no row, the caller receives null instead of an exception.
                        previousScanV2 = null;
                    }
                } finally {
                    // Closes the cursor and finishes the span on the row path, the no-row path and
                    // on exceptions.
                    cursor.close();
                    if (span != null) {
                        span.finish();
                    }
                }
                // Either the first row's scan or null, returned as Object.
                return previousScanV2;
            }
        }
    }

    /**
     * Called by the garbage collector when this callable becomes unreachable; it is the only place
     * in the class where the query is released.
     */
    @Override
    public final void finalize() {
        // All three branches call release on the same query, so the outcome does not depend on
        // kind.
        switch (this.kind) {
            case 0:
                this.query.release();
                return;
            case 1:
                this.query.release();
                return;
            default:
                this.query.release();
                return;
        }
    }
}
