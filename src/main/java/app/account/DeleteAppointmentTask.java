package app.account;

import app.persistence.dao.AppointmentDao;

import app.dispatch6.ResultUtils;

import io.sentry.SpanStatus;
import io.sentry.U0_2;
import io.sentry.U_2;

import j4.s_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import o4.g_2;

/**
 * Runs the appointmentRangeQuery statement with the id bound at index 1, and returns Unit.
 */
public final class DeleteAppointmentTask extends SuspendLambda implements Function2 {
    public final int id;
    public final AppointmentLocalStore repository;

    public DeleteAppointmentTask(AppointmentLocalStore appointmentLocalStore, int i, Continuation continuation) {
        repository = appointmentLocalStore;
        id = i;
        super(2, continuation);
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
        U_2 span = U0_2.d();
        U_2 iSpan = span != null ? span.A("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.AppointmentDao") : null;
        s_2 roomDatabase = appointmentDao.database;
        roomDatabase.b();
        // The statement taken here must be handed back through t(). The outermost finally does
        // that even when execution throws.
        g_2 acquire = appointmentDao.appointmentRangeQuery.a();
        acquire.K(i, 1);
        try {
            roomDatabase.c();
            try {
                acquire.y();
                // q() and the OK span status are reached only when y() returns. On a throw, only
                // k() and p() run.
                roomDatabase.q();
                if (iSpan != null) {
                    iSpan.c(SpanStatus.OK);
                }
            } finally {
                roomDatabase.k();
                if (iSpan != null) {
                    iSpan.p();
                }
            }
        } finally {
            appointmentDao.appointmentRangeQuery.t(acquire);
        }
        return Unit.INSTANCE;
    }
}
