package app.account;

import app.domain.user.PreviousScan;

import app.dispatch6.ResultUtils;

import io.sentry.T1_2;

import app.util3.StatusMapper;

import app.model.Patient;

import app.persistence.dao.PreviousScanDao;

import java.util.ArrayList;
import java.util.List;

/**
 * Replaces a patient's stored previous scans with scans, but only when the stored list differs.
 * The check is order-sensitive: stored [A, B] against new [B, A] still rewrites.
 */
public final class ReplacePreviousScansTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
    public final PreviousScanLocalRepositoryImpl repository;
    public final Patient previousScan;
    public final List scans;

    public ReplacePreviousScansTask(PreviousScanLocalRepositoryImpl repository, Patient patient, List list, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
        this.previousScan = patient;
        this.scans = list;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ReplacePreviousScansTask(this.repository, this.previousScan, this.scans, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ReplacePreviousScansTask task = (ReplacePreviousScansTask) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.throwOnFailure(result);
        PreviousScanLocalRepositoryImpl previousScanLocalRepository = this.repository;
        previousScanLocalRepository.getClass();
        Patient patient = this.previousScan;
        int persistenceId = patient.persistenceId;
        PreviousScanDao previousScanDao = previousScanLocalRepository.dao;
        ArrayList mutableScans = previousScanDao.loadPreviousScans(persistenceId);
        mutableScans.toString();
        previousScanLocalRepository.logger.getClass();
        Iterable iterable = (Iterable) this.scans;
        ArrayList arrayList = new ArrayList<>(me.p_2.r(iterable, 10));
        for (PreviousScan scan : (Iterable<PreviousScan>) iterable) {
            arrayList.add(StatusMapper.toEntity(scan));
        }
        // Equal lists skip all database work.
        if (!mutableScans.equals(arrayList)) {
            arrayList.toString();
            int patientId = patient.persistenceId;
            // Spans are created only when a current span exists. Otherwise they stay null and
            // every span call is skipped.
            io.sentry.U_2 parentSpan = io.sentry.U0_2.d();
            io.sentry.U_2 insertSpan = null;
            io.sentry.U_2 deleteSpan;
            if (parentSpan != null) {
                deleteSpan = parentSpan.A("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.PreviousScanDao");
            } else {
                deleteSpan = null;
            }
            j4.s_2 database = previousScanDao.database;
            // The delete commits in its own transaction before the insert starts. If the insert
            // fails, the patient is left with no stored scans.
            database.b();
            Af.v_2 deleteStatement = previousScanDao.deleteForPatientStatement;
            o4.g_2 statement = deleteStatement.a();
            statement.bindLong(1, patientId);
            try {
                // k() runs in finally, so the transaction opened by c() always closes, even when
                // y() throws. The span is finished there too.
                database.c();
                try {
                    statement.y();
                    database.q();
                    if (deleteSpan != null) {
                        // A span is marked OK only after q(). On an exception it is finished
                        // without a status.
                        deleteSpan.c(T1_2.OK);
                    }
                } finally {
                    database.k();
                    if (deleteSpan != null) {
                        deleteSpan.p();
                    }
                }
            } finally {
                // The statement is handed back through t even if c() throws.
                deleteStatement.t(statement);
            }
            io.sentry.U_2 currentSpan = io.sentry.U0_2.d();
            if (currentSpan != null) {
                insertSpan = currentSpan.A("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.PreviousScanDao");
            }
            database.b();
            database.c();
            try {
                previousScanDao.insertAdapter.E(arrayList);
                database.q();
                if (insertSpan != null) {
                    insertSpan.c(T1_2.OK);
                }
            } finally {
                database.k();
                if (insertSpan != null) {
                    insertSpan.p();
                }
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
