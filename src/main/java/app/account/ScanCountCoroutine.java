package app.account;

import app.dispatch6.ResultUtils;

import app.persistence.dao.PreviousScanDao;
import app.persistence.statement.PreviousScanStatement;

import io.sentry.T1_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Suspend block that runs the compiled previous-scan statement with two int arguments and returns
 * the int from y().
 */
public final class ScanCountCoroutine extends SuspendLambda implements Function2 {
    public final int firstArgument;
    public final int secondArgument;
    public final PreviousScanLocalRepositoryImpl repository;

    public ScanCountCoroutine(PreviousScanLocalRepositoryImpl repository, int firstArgument, int secondArgument, Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
        this.firstArgument = firstArgument;
        this.secondArgument = secondArgument;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        int first = this.firstArgument;
        int second = this.secondArgument;
        return new ScanCountCoroutine(this.repository, first, second, continuation);
    }

    @Override
    public final Object invoke(Object ve_, Object ve2) {
        return ((ScanCountCoroutine) create((CoroutineScope) ve_, (Continuation) ve2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object ve_) {

        ResultUtils.throwOnFailure(ve_);
        PreviousScanDao dao = repository.dao;
        io.sentry.U_2 parentSpan = io.sentry.U0_2.d();
        io.sentry.U_2 span;
        if (parentSpan != null) {
            span = parentSpan.A("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.PreviousScanDao");
        } else {
            span = null;
        }
        j4.s_2 database = dao.database;
        database.b();
        PreviousScanStatement statement = dao.statement;
        o4.g_2 compiled = statement.a();
        // firstArgument goes with 1 and secondArgument with 2. This order must follow the
        // statement's placeholders.
        compiled.K(this.firstArgument, 1);
        compiled.K(this.secondArgument, 2);
        int deviceToken2;
        // The inner finally runs k() and finishes the span first. The outer finally then hands
        // compiled back through statement.t, even when y() throws.
        try {
            database.c();
            try {
                deviceToken2 = compiled.y();
                database.q();
                if (span != null) {
                    span.c(T1_2.OK);
                }
            } finally {
                database.k();
                if (span != null) {
                    span.finish();
                }
            }
        } finally {
            statement.t(compiled);
        }
        return new Integer(deviceToken2);
    }
}
