package app.account;

import app.dispatch6.ResultUtils;
import app.persistence.dao.EventUserDao2;

import Af.SharedSQLiteStatement;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import j4.RoomDatabase;

import kotlin.Unit;

import o4.SupportSQLiteStatement;

import kotlinx.coroutines.CoroutineScope;

/**
 * Suspend block that deletes by messageId and recipientId using the DAO's shared delete statement,
 * then returns Unit.
 */
public final class DeleteMessagesPage extends kotlin.coroutines.jvm.internal.SuspendLambda implements Ae.Function2 {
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
        ISpan parentSpan = Sentry.d();
        ISpan span;
        if (parentSpan != null) {
            span = parentSpan.A("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.MessageDao");
        } else {
            span = null;
        }
        RoomDatabase roomDatabase = messageDao.database;
        roomDatabase.b();
        SharedSQLiteStatement deleteStatement = messageDao.deleteStatement;
        SupportSQLiteStatement statement = deleteStatement.a();
        // Positions 1 and 2 must match the placeholders of the shared statement, in this order.
        statement.K(messageId, 1);
        statement.K(recipientId, 2);
        // The outer finally always passes the acquired statement back to deleteStatement, even
        // when the inner block throws.
        try {
            roomDatabase.c();
            try {
                statement.y();
                roomDatabase.q();
                // The OK status is set only on the path where both calls before it complete.
                if (span != null) {
                    span.c(SpanStatus.OK);
                }
            } finally {
                roomDatabase.k();
                if (span != null) {
                    span.p();
                }
            }
        } finally {
            deleteStatement.t(statement);
        }
        return Unit.INSTANCE;
    }
}
