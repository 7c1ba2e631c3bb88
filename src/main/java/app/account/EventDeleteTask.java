/*
 * Suspend block that runs one update statement on the event table for a patient id and an event
 * id. The update runs inside a Room transaction and is wrapped in a Sentry child span when a span
 * is active. invoke builds a fresh copy through create and runs its body straight through.
 */
package app.account;

import app.dispatch6.ResultUtils;

import io.sentry.SpanStatus;

import app.persistence.dao.EventUserDao;

public final class EventDeleteTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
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
        // The body has no suspension point, so invoke discards invokeSuspend's value and returns
        // Unit.
        EventDeleteTask task = (EventDeleteTask) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure instead of a value.
        ResultUtils.throwOnFailure(result);
        EventUserDao dao = this.repository.eventStore;
        int patientId = this.patientId;
        int eventId = this.eventId;
        dao.getClass();
        // A child span starts only when Sentry has an active span. Otherwise every span call below
        // is skipped.
        io.sentry.ISpan parentSpan = io.sentry.Sentry.getSpan();
        io.sentry.ISpan localSpan;
        if (parentSpan != null) {
            localSpan = parentSpan.startChild("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.EventDao");
        } else {
            localSpan = null;
        }
        androidx.room.RoomDatabase roomDatabase = dao.database;
        // Room throws here if this blocking transaction is started from inside a suspending
        // transaction.
        roomDatabase.assertNotSuspendingTransaction();
        androidx.room.SharedSQLiteStatement updateStatement = dao.updateEventStatement;
        androidx.sqlite.db.SupportSQLiteStatement supportStatement = updateStatement.acquire();
        // Placeholder 1 takes patientId and placeholder 2 takes eventId. Their order must match
        // the statement's placeholders.
        supportStatement.bindLong(1, patientId);
        supportStatement.bindLong(2, eventId);
        try {
            roomDatabase.beginTransaction();
            try {
                supportStatement.executeUpdateDelete();
                // Marked successful only after the update returns. If the update throws, it is
                // rolled back and the span status stays unset.
                roomDatabase.setTransactionSuccessful();
                if (localSpan != null) {
                    localSpan.setStatus(SpanStatus.OK);
                }
            } finally {
                // endTransaction commits or rolls back, and the span is finished in either case.
                roomDatabase.endTransaction();
                if (localSpan != null) {
                    localSpan.finish();
                }
            }
        } finally {
            // The statement goes back to the shared slot even if beginTransaction or the update
            // throws.
            updateStatement.release(supportStatement);
        }
        return kotlin.Unit.INSTANCE;
    }
}
