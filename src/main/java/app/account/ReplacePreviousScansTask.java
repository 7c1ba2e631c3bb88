/*
 * Suspend block that replaces a patient's stored previous scans with a given list, but only when
 * the two differ. It loads the stored rows, maps each given scan to an entity, and compares them
 * as lists. When they differ, it deletes the patient's rows in one Room transaction and then
 * inserts the new entities in a second. Each transaction has its own Sentry span when a span is
 * active.
 */
package app.account;

import app.domain.user.PreviousScan;

import app.dispatch6.ResultUtils;

import io.sentry.SpanStatus;

import app.util3.StatusMapper;

import app.model.Patient;

import app.persistence.dao.PreviousScanDao;

import java.util.ArrayList;
import java.util.List;

public final class ReplacePreviousScansTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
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
        // The body has no suspension point, so invoke discards invokeSuspend's value and returns
        // Unit.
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
        // These are the stored rows, keyed by the patient's persistenceId.
        ArrayList mutableScans = previousScanDao.loadPreviousScans(persistenceId);
        mutableScans.toString();
        previousScanLocalRepository.logger.getClass();
        Iterable iterable = (Iterable) this.scans;
        // The list is presized to the given list's size when known, else to 10.
        ArrayList arrayList = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (PreviousScan scan : (Iterable<PreviousScan>) iterable) {
            arrayList.add(StatusMapper.toEntity(scan));
        }
        // List equality, so the same entities in another order still cause a rewrite. Equal lists
        // cause no database write at all.
        if (!mutableScans.equals(arrayList)) {
            arrayList.toString();
            int patientId = patient.persistenceId;
            // The delete span starts only when Sentry has an active span.
            io.sentry.ISpan parentSpan = io.sentry.Sentry.getSpan();
            io.sentry.ISpan insertSpan = null;
            io.sentry.ISpan deleteSpan;
            if (parentSpan != null) {
                deleteSpan = parentSpan.startChild("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.PreviousScanDao");
            } else {
                deleteSpan = null;
            }
            androidx.room.RoomDatabase database = previousScanDao.database;
            // Room throws if these blocking transactions run inside a suspending transaction.
            database.assertNotSuspendingTransaction();
            androidx.room.SharedSQLiteStatement deleteStatement = previousScanDao.sharedStatement;
            androidx.sqlite.db.SupportSQLiteStatement statement = deleteStatement.acquire();
            // Placeholder 1 takes the patient's persistenceId.
            statement.bindLong(1, patientId);
            try {
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    if (deleteSpan != null) {
                        deleteSpan.setStatus(SpanStatus.OK);
                    }
                } finally {
                    // The delete commits on its own before the insert begins. If the insert then
                    // fails, the patient is left with no stored previous scans.
                    database.endTransaction();
                    if (deleteSpan != null) {
                        deleteSpan.finish();
                    }
                }
            } finally {
                deleteStatement.release(statement);
            }
            // The span is looked up again for the insert and stays null when none is active.
            io.sentry.ISpan currentSpan = io.sentry.Sentry.getSpan();
            if (currentSpan != null) {
                insertSpan = currentSpan.startChild("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.PreviousScanDao");
            }
            database.assertNotSuspendingTransaction();
            database.beginTransaction();
            try {
                // All mapped entities go in one batch. A given empty list against stored rows
                // deletes them and inserts nothing.
                previousScanDao.insertionAdapter.insert(arrayList);
                database.setTransactionSuccessful();
                if (insertSpan != null) {
                    insertSpan.setStatus(SpanStatus.OK);
                }
            } finally {
                database.endTransaction();
                if (insertSpan != null) {
                    insertSpan.finish();
                }
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
