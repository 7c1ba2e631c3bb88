package app.account;

import app.persistence.dao.PatientDao;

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
 * Runs the patientQueryAdapter statement with the flag as its only parameter, and returns Unit.
 */
public final class UpdatePatientFlagTask extends SuspendLambda implements Function2 {
    public final boolean flag;
    public final PatientLocalRepository repository;

    public UpdatePatientFlagTask(PatientLocalRepository patientLocalRepository, boolean z, Continuation continuation) {
        repository = patientLocalRepository;
        flag = z;
        super(2, continuation);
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
        PatientDao patientDao = repository.patientDao;
        boolean z = flag;
        U_2 span = U0_2.d();
        U_2 child = null;
        if (span != null) {
            child = span.A("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.PatientDao");
        }
        s_2 roomDatabase = patientDao.database;
        roomDatabase.b();
        g_2 acquire = patientDao.patientQueryAdapter.a();
        // The boolean is bound as a long: true as 1, false as 0. No patient id is bound, so the
        // statement's own SQL decides which rows change.
        acquire.K((long) (z ? 1 : 0), 1);
        try {
            roomDatabase.c();
            try {
                acquire.y();
                roomDatabase.q();
                if (child != null) {
                    child.c(SpanStatus.OK);
                }
            } finally {
                roomDatabase.k();
                if (child != null) {
                    child.p();
                }
            }
        } finally {
            // The statement is handed back through t() in the outermost finally, even when
            // execution throws.
            patientDao.patientQueryAdapter.t(acquire);
        }
        return Unit.INSTANCE;
    }
}
