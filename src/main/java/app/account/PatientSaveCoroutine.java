/*
 * Suspend block that stores a patient's forceGo value. It first looks up the local persistence id
 * for the patient's account id and user id. It then updates the patient row through PatientDao's
 * update adapter in a Room transaction. The lookup and the update each get their own Sentry child
 * span when a span is active, and the block returns the number of rows the update changed.
 */
package app.account;

import android.database.Cursor;

import app.db.DBForceGoPatient;

import app.dispatch6.ResultUtils;

import app.doctor2.PatientV2;

import app.persistence.dao.PatientDaoImpl;

import io.sentry.SpanStatus;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class PatientSaveCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PatientV2 patient;
    public final PatientLocalRepository repository;

    public PatientSaveCoroutine(PatientLocalRepository repository, PatientV2 patient, Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
        this.patient = patient;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new PatientSaveCoroutine(this.repository, this.patient, continuation);
    }

    @Override
    public final Object invoke(Object v, Object v1) {
        return ((PatientSaveCoroutine) create((CoroutineScope) v, (Continuation) v1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object v) {
        ResultUtils.throwOnFailure(v);
        PatientDaoImpl patientDao = this.repository.patientDao;
        PatientV2 patient = this.patient;
        int i = patient.getAccountId();
        io.sentry.ISpan parentSpan = io.sentry.Sentry.getSpan();
        io.sentry.ISpan updateSpan = null;
        io.sentry.ISpan querySpan;
        if (parentSpan != null) {
            querySpan = parentSpan.startChild("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.PatientDao");
        } else {
            querySpan = null;
        }
        // Two bind slots: slot 1 takes the account id and slot 2 the patient's user id.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT persistence_id FROM patient WHERE account_persistence_id = ? AND user_id = ?", 2);
        query.bindLong(1, i);
        query.bindLong(2, patient.getId());
        androidx.room.RoomDatabase database = patientDao.__db;
        database.assertNotSuspendingTransaction();
        Cursor cursor = database.query(query, null);
        int persistenceId;
        try {
            // Only the first row is read; when no row matches, persistenceId stays 0, so account 5
            // and user 12 with nothing stored give 0.
            boolean moveToFirst = cursor.moveToFirst();
            persistenceId = 0;
            if (moveToFirst) {
                persistenceId = cursor.getInt(0);
            }
        } finally {
            // Runs whether or not reading threw: the cursor is closed, the query span is finished,
            // then the query is released.
            cursor.close();
            if (querySpan != null) {
                querySpan.finish();
            }
            query.release();
        }
        Integer existingId = persistenceId;
        boolean active = patient.getForceGo();
        int accountId = patient.getAccountId();
        int userId = patient.getId();
        // The entity is built from the looked-up id, the user id twice, the forceGo value and the
        // account id, in that order.
        DBForceGoPatient entity = new DBForceGoPatient(existingId, userId, userId, active, accountId);
        io.sentry.ISpan parentSpan2 = io.sentry.Sentry.getSpan();
        if (parentSpan2 != null) {
            updateSpan = parentSpan2.startChild("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.PatientDao");
        }
        // The lookup ran outside any transaction; only the update is wrapped, and it rolls back if
        // handle throws, because success is marked only after handle returns.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        int result8;
        try {
            result8 = patientDao.patientUpdateAdapter.handle(entity);
            database.setTransactionSuccessful();
            if (updateSpan != null) {
                updateSpan.setStatus(SpanStatus.OK);
            }
        } finally {
            database.endTransaction();
            if (updateSpan != null) {
                updateSpan.finish();
            }
        }
        // The count of updated rows is boxed as the coroutine's result.
        return new Integer(result8);
    }
}
