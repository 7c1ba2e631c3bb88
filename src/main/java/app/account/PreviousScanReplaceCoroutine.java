package app.account;

import animation.FieldHelper;

import app.db.DbMonitoring;
import app.db.DbPreviousScan;
import app.db.DbScanPhotos;
import app.db.ScanSerializers;

import app.dispatch6.ResultUtils;

import app.domain.user.PreviousScanPhotos;
import app.domain.user.PreviousScanV2;

import app.equipment.Equipment;

import app.messaging.AlignerAction;

import app.model.Monitoring;

import app.persistence.dao.PreviousScanDao;

import app.util3.MappingsKt;

import io.sentry.T1_2;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Suspend block that maps every PreviousScanV2 to a DbPreviousScan and inserts the whole list
 * through the insert adapter in one guarded block.
 */
public final class PreviousScanReplaceCoroutine extends SuspendLambda implements Function2 {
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
        PreviousScanReplaceCoroutine coroutine = (PreviousScanReplaceCoroutine) create((CoroutineScope) v, (Continuation) v1);
        Unit unit = Unit.INSTANCE;
        // invoke always returns Unit. invokeSuspend here never suspends, so its result carries
        // nothing more.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object v) {
        ResultUtils.throwOnFailure(v);
        Iterable iterable = (Iterable) this.scans;
        int size = me.p_2.r(iterable, 10);
        ArrayList collection = new ArrayList<>(size);
        Iterator iterator = iterable.iterator();
        io.sentry.U_2 schedule;
        while (true) {
            boolean result = iterator.hasNext();
            DbMonitoring monitoring = null;
            // schedule is reset on each pass, so it is null when the loop exits. It is set below
            // only if a parent span exists.
            schedule = null;
            if (!result) {
                break;
            }

            PreviousScanV2 scan = (PreviousScanV2) iterator.next();
            // dueDate is required and a null one throws NullPointerException. The other four dates
            // may be null and are stored as null.
            long dueDate = scan.dueDate.getTime();
            Date expiredDate = scan.expiredDate;
            Long expiredTime = expiredDate != null ? Long.valueOf(expiredDate.getTime()) : null;
            Date startDate = scan.startDate;
            Long startTime = startDate != null ? Long.valueOf(startDate.getTime()) : null;
            Date uploadDate = scan.uploadDate;
            Long uploadTime = uploadDate != null ? Long.valueOf(uploadDate.getTime()) : null;
            Date publicationDate = scan.publicationDate;
            Long publicationTime = publicationDate != null ? Long.valueOf(publicationDate.getTime()) : null;
            String s7 = FieldHelper.toName(scan.type);
            // Enum values are stored by name, so renaming a constant changes what is written.
            String s8 = scan.status.name();
            // Step lists are joined with "&STEP&". A step containing that text could not be told
            // apart from two steps when split.
            String s9 = me.n_2.Q((Iterable) scan.expectedImageModeSteps, "&STEP&", null, null, null, 62);
            String s10 = me.n_2.Q((Iterable) scan.expectedHybridModeSteps, "&STEP&", null, null, null, 62);
            String s11 = me.n_2.Q((Iterable) scan.steps, "&STEP&", null, null, null, 62);
            AlignerAction alignerAction = scan.alignerChangeInstruction;
            String s12 = alignerAction != null ? alignerAction.name() : null;
            // Comments are joined with "#&COM&#", each side using its matching ScanSerializers
            // converter.
            String s14 = me.n_2.Q((Iterable) scan.doctorComments, "#&COM&#", null, null, ScanSerializers.DOCTOR_COMMENT, 30);
            String s15 = me.n_2.Q((Iterable) scan.patientComments, "#&COM&#", null, null, ScanSerializers.PATIENT_COMMENT, 30);
            Equipment equipment = scan.scanbox;
            String s16 = equipment != null ? equipment.name() : null;
            Monitoring scanMonitoring = scan.monitoring;
            if (scanMonitoring != null) {
                monitoring = MappingsKt.toCacheSession(scanMonitoring);
            }
            PreviousScanPhotos photos = scan.photos;
            // cropped must be non-null. A null extracted list is stored as an empty string, not
            // null.
            String s17 = me.n_2.Q((Iterable) photos.cropped, "#&PHOTO&#", null, null, ScanSerializers.CROPPED_PHOTO, 30);
            List extracted = photos.extracted;
            String s18 = extracted != null ? me.n_2.Q((Iterable) extracted, "#&PHOTO&#", null, null, ScanSerializers.EXTRACTED_PHOTO, 30) : "";
            DbScanPhotos dbPhotos = new DbScanPhotos(s17, s18);
            int id = scan.id;
            Integer num = scan.alignerIndex;
            int accountUserId = scan.accountUserId;
            int patientId = scan.patientId;
            String alignerChangeComment = scan.alignerChangeComment;
            boolean hasAdapter = scan.hasAdapter;
            collection.add(new DbPreviousScan(accountUserId, patientId, id, dueDate, expiredTime, startTime, uploadTime, publicationTime, s7, s8, s9, s10, s11, num, s12, alignerChangeComment, s14, s15, s16, monitoring, dbPhotos, hasAdapter));
        }

        PreviousScanDao dao = this.repository.dao;
        io.sentry.U_2 parentSpan = io.sentry.U0_2.d();
        if (parentSpan != null) {
            schedule = parentSpan.A("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.PreviousScanDao");
        }
        j4.s_2 database = dao.database;
        database.b();
        database.c();
        try {
            // All rows go in one E call. An empty scans list still runs the block, with an empty
            // collection.
            dao.insertAdapter.E(collection);
            database.q();
            if (schedule != null) {
                schedule.c(T1_2.OK);
            }
        } finally {
            database.k();
            if (schedule != null) {
                schedule.p();
            }
        }
        return Unit.INSTANCE;
    }
}
