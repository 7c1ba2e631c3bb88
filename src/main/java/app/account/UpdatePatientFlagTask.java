/*
 * Coroutine task that writes one boolean through the patient DAO's prepared patientQueryAdapter
 * statement. The statement runs as an update or delete inside a Room transaction and, when a
 * Sentry span is active, inside a child span. The statement is taken from the DAO and bound once,
 * and the task returns Unit.
 */
package app.account;

import app.persistence.dao.PatientDaoImpl;

import app.dispatch6.ResultUtils;

import io.sentry.SpanStatus;
import io.sentry.ISpan;
import io.sentry.Sentry;

import androidx.room.RoomDatabase;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class UpdatePatientFlagTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean flag;
    public final PatientLocalRepository repository;

    public UpdatePatientFlagTask(PatientLocalRepository patientLocalRepository, boolean z, Continuation continuation) {
        super(2, continuation);
        repository = patientLocalRepository;
        flag = z;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new UpdatePatientFlagTask(repository, flag, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((UpdatePatientFlagTask) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwOnFailure(obj);
        PatientDaoImpl patientDao = repository.patientDao;
        boolean z = flag;
        ISpan span = Sentry.getSpan();
        ISpan child = null;
        if (span != null) {
            // No child span is created when no Sentry span is active, and each later use checks
            // for null.
            child = span.startChild("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.PatientDao");
        }
        RoomDatabase roomDatabase = patientDao.__db;
        // Room throws here if this is called while a suspending transaction is in progress. This
        // happens before the statement is taken, so there is nothing to release yet.
        roomDatabase.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = patientDao.patientQueryAdapter.acquire();
        // SQLite has no boolean type, so true is bound as 1 and false as 0 into the statement's
        // only parameter.
        acquire.bindLong(1, (long) (z ? 1 : 0));
        try {
            roomDatabase.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                // Marked successful only after the update returns. Otherwise endTransaction does
                // not commit, and the span finishes without an OK status.
                roomDatabase.setTransactionSuccessful();
                if (child != null) {
                    child.setStatus(SpanStatus.OK);
                }
            } finally {
                roomDatabase.endTransaction();
                if (child != null) {
                    child.finish();
                }
            }
        } finally {
            // The statement is handed back through release() in the outermost finally, even when
            // execution throws.
            patientDao.patientQueryAdapter.release(acquire);
        }
        return Unit.INSTANCE;
    }
}
