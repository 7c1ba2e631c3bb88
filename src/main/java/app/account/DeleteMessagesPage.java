/*
 * Suspendable block that deletes stored messages matching a message id and a recipient id. It runs
 * the message DAO's shared delete statement inside a Room transaction, traced as a Sentry child
 * span when a parent span is active. Nothing suspends: the whole delete runs in one call to
 * invokeSuspend.
 */
package app.account;

import app.dispatch6.ResultUtils;
import app.persistence.dao.EventUserDao2;

import androidx.room.SharedSQLiteStatement;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import androidx.room.RoomDatabase;

import kotlin.Unit;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlinx.coroutines.CoroutineScope;

public final class DeleteMessagesPage extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final MessageLocalRepository repository;
    public final int messageId;
    public final int recipientId;

    public DeleteMessagesPage(MessageLocalRepository messageLocalRepository, int i, int i2, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        repository = messageLocalRepository;
        messageId = i;
        recipientId = i2;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new DeleteMessagesPage(repository, messageId, recipientId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DeleteMessagesPage) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwOnFailure(obj);
        EventUserDao2 messageDao = repository.messageDao;
        ISpan parentSpan = Sentry.getSpan();
        ISpan span;
        if (parentSpan != null) {
            // The child span exists only while some caller has a Sentry span open; every later
            // span call is guarded against null.
            span = parentSpan.startChild("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.MessageDao");
        } else {
            span = null;
        }
        RoomDatabase roomDatabase = messageDao.database;
        // Room refuses this blocking path while a suspending transaction is open on the calling
        // thread.
        roomDatabase.assertNotSuspendingTransaction();
        SharedSQLiteStatement deleteStatement = messageDao.eventDeletion;
        SupportSQLiteStatement statement = deleteStatement.acquire();
        // Parameter 1 takes the message id and parameter 2 the recipient id; this order must match
        // the placeholders of the shared delete statement.
        statement.bindLong(1, messageId);
        statement.bindLong(2, recipientId);
        try {
            roomDatabase.beginTransaction();
            try {
                statement.executeUpdateDelete();
                // Marking success before endTransaction commits the delete; if executeUpdateDelete
                // throws, endTransaction rolls back and the span finishes without an OK status.
                roomDatabase.setTransactionSuccessful();
                if (span != null) {
                    span.setStatus(SpanStatus.OK);
                }
            } finally {
                roomDatabase.endTransaction();
                if (span != null) {
                    span.finish();
                }
            }
        } finally {
            // Releasing in the outer finally returns the shared statement even when
            // beginTransaction itself fails.
            deleteStatement.release(statement);
        }
        return Unit.INSTANCE;
    }
}
