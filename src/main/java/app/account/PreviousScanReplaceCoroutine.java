/*
 * Suspend block that converts a list of domain PreviousScanV2 objects into app.db.PreviousScanV2
 * rows and inserts them all through PreviousScanDao in one Room transaction. Dates become epoch
 * milliseconds, enums become their names, and lists are flattened into delimited strings. All
 * conversion finishes before the transaction begins, so a failure while mapping leaves the
 * database untouched. The insert is traced as a Sentry child span when a span is active.
 */
package app.account;

import animation.FieldHelper;

import app.db.DBMonitoring;
import app.db.DBScanPhotos;
import app.db.ScanSerializers;

import app.dispatch6.ResultUtils;

import app.domain.user.PreviousScanPhotos;
import app.domain.user.PreviousScanV2;

import app.equipment.Equipment;

import app.messaging.AlignerAction;

import app.model.Monitoring;

import app.persistence.dao.PreviousScanDao;

import app.util3.MappingsKt;

import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class PreviousScanReplaceCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List scans;
    public final PreviousScanLocalRepositoryImpl repository;

    public PreviousScanReplaceCoroutine(List scans, PreviousScanLocalRepositoryImpl repository, Continuation continuation) {
        super(2, continuation);
        this.scans = scans;
        this.repository = repository;
    }

    @Override
    public final Continuation create(Object v, Continuation continuation) {
        return new PreviousScanReplaceCoroutine(this.scans, this.repository, continuation);
    }

    @Override
    public final Object invoke(Object v, Object v1) {
        // invoke discards whatever invokeSuspend returns and reports Unit.
        PreviousScanReplaceCoroutine coroutine = (PreviousScanReplaceCoroutine) create((CoroutineScope) v, (Continuation) v1);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object v) {
        ResultUtils.throwOnFailure(v);
        Iterable iterable = (Iterable) this.scans;
        // The capacity is the list size when scans is a Collection, otherwise 10.
        int size = kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10);
        ArrayList collection = new ArrayList<>(size);
        Iterator iterator = iterable.iterator();
        io.sentry.ISpan schedule;
        while (true) {
            boolean result = iterator.hasNext();
            DBMonitoring monitoring = null;
            // monitoring and schedule are reset to null on every pass, so when the loop breaks,
            // schedule stays null unless a parent span is found below.
            schedule = null;
            if (!result) {
                break;
            }

            PreviousScanV2 scan = (PreviousScanV2) iterator.next();
            // dueDate is read without a null check, so every scan needs one; each of the other
            // four dates becomes null when absent, while a date of 1000 ms becomes 1000L.
            long dueDate = scan.dueDate.getTime();
            Date expiredDate = scan.expiredDate;
            Long expiredTime = expiredDate != null ? Long.valueOf(expiredDate.getTime()) : null;
            Date startDate = scan.startDate;
            Long startTime = startDate != null ? Long.valueOf(startDate.getTime()) : null;
            Date uploadDate = scan.uploadDate;
            Long uploadTime = uploadDate != null ? Long.valueOf(uploadDate.getTime()) : null;
            Date publicationDate = scan.publicationDate;
            Long publicationTime = publicationDate != null ? Long.valueOf(publicationDate.getTime()) : null;
            String s7 = FieldHelper.typeToString(scan.type);
            String s8 = scan.status.name();
            // Step lists are joined with the &STEP& separator and a limit of -1, which means no
            // truncation, so the ... marker is never added; steps [a, b] become a&STEP&b, and an
            // empty list becomes an empty string.
            String s9 = kotlin.collections.CollectionsKt.joinToString((Iterable) scan.expectedImageModeSteps, "&STEP&", "", "", -1, "...", null);
            String s10 = kotlin.collections.CollectionsKt.joinToString((Iterable) scan.expectedHybridModeSteps, "&STEP&", "", "", -1, "...", null);
            String s11 = kotlin.collections.CollectionsKt.joinToString((Iterable) scan.steps, "&STEP&", "", "", -1, "...", null);
            AlignerAction alignerAction = scan.alignerChangeInstruction;
            String s12 = alignerAction != null ? alignerAction.name() : null;
            // Comment lists are joined with #&COM&#, each element turned into a string by a
            // serializer function; the row constructor receives the patient comments before the
            // doctor comments.
            String s14 = kotlin.collections.CollectionsKt.joinToString((Iterable) scan.doctorComments, "#&COM&#", "", "", -1, "...", (kotlin.jvm.functions.Function1) ScanSerializers.COMMENT_TO_STRING);
            String s15 = kotlin.collections.CollectionsKt.joinToString((Iterable) scan.patientComments, "#&COM&#", "", "", -1, "...", (kotlin.jvm.functions.Function1) ScanSerializers.OTHER_COMMENT_TO_STRING);
            Equipment equipment = scan.scanbox;
            String s16 = equipment != null ? equipment.name() : null;
            Monitoring scanMonitoring = scan.monitoring;
            if (scanMonitoring != null) {
                // toCacheSession runs only when monitoring is present; otherwise the row gets
                // null.
                monitoring = MappingsKt.toCacheSession(scanMonitoring);
            }
            PreviousScanPhotos photos = scan.photos;
            String s17 = kotlin.collections.CollectionsKt.joinToString((Iterable) photos.cropped, "#&PHOTO&#", "", "", -1, "...", (kotlin.jvm.functions.Function1) ScanSerializers.SCAN_PHOTO_TO_STRING);
            List extracted = photos.extracted;
            // Cropped photos are always joined, while a missing extracted list becomes an empty
            // string rather than null.
            String s18 = extracted != null ? kotlin.collections.CollectionsKt.joinToString((Iterable) extracted, "#&PHOTO&#", "", "", -1, "...", (kotlin.jvm.functions.Function1) ScanSerializers.OTHER_SCAN_PHOTO_TO_STRING) : "";
            DBScanPhotos dbPhotos = new DBScanPhotos(s17, s18);
            int id = scan.id;
            Integer num = scan.alignerIndex;
            int accountUserId = scan.accountUserId;
            int patientId = scan.patientId;
            String alignerChangeComment = scan.alignerChangeComment;
            boolean hasAdapter = scan.hasAdapter;
            collection.add(new app.db.PreviousScanV2(accountUserId, patientId, id, dueDate, expiredTime, startTime, uploadTime, publicationTime, s7, s8, s9, s10, s11, num, s12, alignerChangeComment, s15, s14, s16, monitoring, dbPhotos, hasAdapter));
        }

        PreviousScanDao dao = this.repository.dao;
        io.sentry.ISpan parentSpan = io.sentry.Sentry.getSpan();
        if (parentSpan != null) {
            schedule = parentSpan.startChild("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.PreviousScanDao");
        }
        androidx.room.RoomDatabase database = dao.database;
        database.assertNotSuspendingTransaction();
        // All rows go in one insert inside one transaction, so either every converted scan is
        // stored or, if insert throws, none is.
        database.beginTransaction();
        try {
            dao.daoAdapter.insert(collection);
            database.setTransactionSuccessful();
            if (schedule != null) {
                schedule.setStatus(SpanStatus.OK);
            }
        } finally {
            database.endTransaction();
            if (schedule != null) {
                schedule.finish();
            }
        }
        return Unit.INSTANCE;
    }
}
