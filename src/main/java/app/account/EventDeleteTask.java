package app.account;

import app.dispatch6.ResultUtils;

import io.sentry.T1_2;

import app.persistence.dao.EventUserDao;

/**
 * Runs the dao's updateEventStatement in a single transaction; no delete statement is used here.
 */
public final class EventDeleteTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
    public final int eventId;
    public final int patientId;
    public final EventLocalRepository repository;

    public EventDeleteTask(EventLocalRepository eventLocalRepository, int patientId, int eventId, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.repository = eventLocalRepository;
        this.patientId = patientId;
        this.eventId = eventId;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new EventDeleteTask(this.repository, this.patientId, this.eventId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        EventDeleteTask task = (EventDeleteTask) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.throwOnFailure(result);
        EventUserDao dao = this.repository.dao;
        int patientId = this.patientId;
        int eventId = this.eventId;
        dao.getClass();
        // With no current span, localSpan stays null and every span call is skipped.
        io.sentry.U_2 parentSpan = io.sentry.U0_2.d();
        io.sentry.U_2 localSpan;
        if (parentSpan != null) {
            localSpan = parentSpan.A("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.EventDao");
        } else {
            localSpan = null;
        }
        j4.s_2 roomDatabase = dao.database;
        roomDatabase.b();
        Af.v_2 updateStatement = dao.updateEventStatement;
        o4.g_2 supportStatement = updateStatement.a();
        // Binds patientId to parameter 1 and eventId to parameter 2 before the transaction opens.
        supportStatement.K(patientId, 1);
        supportStatement.K(eventId, 2);
        try {
            roomDatabase.c();
            try {
                supportStatement.y();
                roomDatabase.q();
                if (localSpan != null) {
                    localSpan.c(T1_2.OK);
                }
            } finally {
                // k() in finally always closes the transaction opened by c(). The span is marked
                // OK only after q() succeeded.
                roomDatabase.k();
                if (localSpan != null) {
                    localSpan.p();
                }
            }
        } finally {
            // The statement is returned through t even when c() throws.
            updateStatement.t(supportStatement);
        }
        return kotlin.Unit.INSTANCE;
    }
}
