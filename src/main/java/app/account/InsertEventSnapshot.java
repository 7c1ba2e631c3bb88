/*
 * Suspendable block that records a review status on an event that is already stored. It looks up
 * the event by account id and event code and builds a DBEventReview carrying that event's keys. It
 * then hands the review to the event DAO's adapter inside a Room transaction traced by Sentry. The
 * block returns Unit after a write, or null when nothing matched.
 */
package app.account;

import app.db.DBEvent;
import app.db.DBEventReview;
import app.dispatch6.ResultUtils;
import app.persistence.dao.EventUserDao;

import animation.FieldHelper;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import androidx.room.RoomDatabase;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

public final class InsertEventSnapshot extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final EventLocalRepository repository;
    public final int accountId;
    public final int eventCode;
    public final int statusCode;

    public InsertEventSnapshot(EventLocalRepository eventLocalRepository, int i, int i2, int i3, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        repository = eventLocalRepository;
        accountId = i;
        eventCode = i2;
        statusCode = i3;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new InsertEventSnapshot(repository, accountId, eventCode, statusCode, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((InsertEventSnapshot) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwOnFailure(obj);
        DBEvent dBEvent = repository.eventStore.findEvent(accountId, eventCode);
        DBEventReview dBEventReview = null;
        if (dBEvent != null) {
            int i = statusCode;
            // Status codes 3 and 4 mark the event resolved; for example a status of 3 gives
            // resolved true, while 2 gives false. In both cases the label comes from
            // FieldHelper.toLabel.
            boolean z = i == 3 || i == 4;
            DBEventReview dBEventReview2 = new DBEventReview();
            // Persistence id, account id and event id are copied from the found row, so the review
            // points at that exact event.
            dBEventReview2.setPersistenceId(dBEvent.getPersistenceId());
            dBEventReview2.setAccountPersistenceId(dBEvent.getAccountPersistenceId());
            dBEventReview2.setId(dBEvent.getId());
            dBEventReview2.setResolved(z);
            dBEventReview2.setReviewStatus(FieldHelper.toLabel(i));
            dBEventReview = dBEventReview2;
        }
        // Stays null when no stored event matches
        Object result = null;
        if (dBEventReview != null) {
            EventUserDao eventStore = repository.eventStore;
            ISpan parentSpan = Sentry.getSpan();
            ISpan span = null;
            if (parentSpan != null) {
                span = parentSpan.startChild("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.EventDao");
            }
            RoomDatabase roomDatabase = eventStore.database;
            // This write blocks the thread, so it must not run inside a suspending Room
            // transaction.
            roomDatabase.assertNotSuspendingTransaction();
            roomDatabase.beginTransaction();
            try {
                eventStore.eventAdapter.handle(dBEventReview);
                // The commit happens only if handle returns; on an exception, endTransaction rolls
                // back and the exception leaves the block before result is set.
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
            result = Unit.INSTANCE;
        }
        return result;
    }
}
