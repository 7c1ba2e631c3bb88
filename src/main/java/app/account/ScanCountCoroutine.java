/*
 * Suspend block that runs PreviousScanDao's shared update-or-delete statement with two integer
 * arguments inside a Room transaction and returns the number of rows it affected. create copies
 * the repository and both arguments into a fresh instance. The statement runs under a Sentry child
 * span when a span is active.
 */
package app.account;

import app.dispatch6.ResultUtils;

import app.persistence.dao.PreviousScanDao;
import app.persistence.dao.DeleteUpdateStatement;

import io.sentry.SpanStatus;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ScanCountCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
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
        io.sentry.ISpan parentSpan = io.sentry.Sentry.getSpan();
        io.sentry.ISpan span;
        if (parentSpan != null) {
            span = parentSpan.startChild("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.PreviousScanDao");
        } else {
            span = null;
        }
        androidx.room.RoomDatabase database = dao.database;
        database.assertNotSuspendingTransaction();
        DeleteUpdateStatement statement = dao.secondSharedStatement;
        // The compiled statement is taken from the shared holder and must go back through release;
        // the outer finally does this even if beginning or running the transaction throws.
        androidx.sqlite.db.SupportSQLiteStatement compiled = statement.acquire();
        // Slot 1 takes firstArgument and slot 2 takes secondArgument; what they select is set by
        // the DAO's SQL.
        compiled.bindLong(1, this.firstArgument);
        compiled.bindLong(2, this.secondArgument);
        int deviceToken2;
        try {
            database.beginTransaction();
            try {
                // executeUpdateDelete returns the affected row count, which becomes the result;
                // the change persists only once setTransactionSuccessful runs, and an exception
                // makes endTransaction roll it back.
                deviceToken2 = compiled.executeUpdateDelete();
                database.setTransactionSuccessful();
                if (span != null) {
                    span.setStatus(SpanStatus.OK);
                }
            } finally {
                database.endTransaction();
                if (span != null) {
                    span.finish();
                }
            }
        } finally {
            statement.release(compiled);
        }
        return new Integer(deviceToken2);
    }
}
