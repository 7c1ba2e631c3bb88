/*
 * Coroutine task that runs the DAO's prepared appointmentRangeQuery statement with one id bound.
 * It runs inside a Room transaction and, when a Sentry span is active, inside a child span. The
 * statement is taken from the DAO's shared holder, used once and handed back, and the task returns
 * Unit.
 */
package app.account;

import app.persistence.dao.AppointmentDao;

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

public final class DeleteAppointmentTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Bound as a long into the statement's only parameter.
     */
    public final int id;
    public final AppointmentLocalStore repository;

    public DeleteAppointmentTask(AppointmentLocalStore appointmentLocalStore, int i, Continuation continuation) {
        super(2, continuation);
        repository = appointmentLocalStore;
        id = i;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new DeleteAppointmentTask(repository, id, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((DeleteAppointmentTask) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwOnFailure(obj);
        AppointmentDao appointmentDao = repository.appointmentDao;
        int i = id;
        ISpan span = Sentry.getSpan();
        // No child span is created when no Sentry span is active, and each later use checks for
        // null.
        ISpan iSpan = span != null ? span.startChild("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.AppointmentDao") : null;
        RoomDatabase roomDatabase = appointmentDao.database;
        // This check runs before the statement is taken, so a throw here leaves nothing to
        // release.
        roomDatabase.assertNotSuspendingTransaction();
        // The statement taken here must be handed back through release(). The outermost finally does
        // that even when execution throws.
        SupportSQLiteStatement acquire = appointmentDao.appointmentRangeQuery.acquire();
        acquire.bindLong(1, i);
        try {
            // beginTransaction sits inside the outer try, so even if it throws, the statement is
            // still released.
            roomDatabase.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                // setTransactionSuccessful() and the OK span status are reached only when the
                // statement returns. On a throw, only endTransaction() and finish() run.
                roomDatabase.setTransactionSuccessful();
                if (iSpan != null) {
                    iSpan.setStatus(SpanStatus.OK);
                }
            } finally {
                // endTransaction commits only if setTransactionSuccessful ran. The span is
                // finished in both cases.
                roomDatabase.endTransaction();
                if (iSpan != null) {
                    iSpan.finish();
                }
            }
        } finally {
            appointmentDao.appointmentRangeQuery.release(acquire);
        }
        return Unit.INSTANCE;
    }
}
