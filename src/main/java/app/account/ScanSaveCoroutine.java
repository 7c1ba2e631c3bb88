/*
 * Suspend block that stores a patient's unread-message information. It turns the patient's
 * MessagesInfo into DBMessagesInfo and updates the matching patient row through PatientDao's
 * unread-messages update adapter in one Room transaction. The update is traced as a Sentry child
 * span when a span is active, and the block returns the count of updated rows.
 */
package app.account;

import app.db.DBMessagesInfo;
import app.db.DBUnreadMessagePatient;

import app.dispatch6.ResultUtils;

import app.model.MessagesInfo;
import app.model.Patient;

import app.persistence.dao.PatientDaoImpl;

import io.sentry.SpanStatus;

import java.util.Date;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ScanSaveCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Patient patient;
    public final PatientLocalRepository repository;

    public ScanSaveCoroutine(PatientLocalRepository repository, Patient patient, Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
        this.patient = patient;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ScanSaveCoroutine(this.repository, this.patient, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((ScanSaveCoroutine) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwOnFailure(obj);
        PatientDaoImpl patientDao = this.repository.patientDao;
        Patient patient = this.patient;
        // The account id comes from backingAccount, which must be non-null here.
        int i = patient.backingAccount.getAccountId();
        MessagesInfo messages = patient.messages;
        // With no MessagesInfo, the unread count is 0 and the last-update time is null; messages
        // with 3 unread and no last-update date give 3 and null.
        int unread = messages != null ? messages.getUnread() : 0;
        io.sentry.ISpan span = null;
        Date lastUpdate;
        Long lastUpdateTime;
        if (messages != null && (lastUpdate = messages.getLastUpdate()) != null) {
            lastUpdateTime = lastUpdate.getTime();
        } else {
            lastUpdateTime = null;
        }
        Integer unreadCount = unread;
        DBMessagesInfo messagesInfo = new DBMessagesInfo(lastUpdateTime, unreadCount);
        Integer persistenceId = patient.persistenceId;
        int id = patient.id;
        // The row entity takes the patient's persistence id, the id twice, the messages info and
        // the account id, in that order.
        DBUnreadMessagePatient requestParams = new DBUnreadMessagePatient(persistenceId, id, id, messagesInfo, i);
        io.sentry.ISpan parentSpan = io.sentry.Sentry.getSpan();
        if (parentSpan != null) {
            span = parentSpan.startChild("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.PatientDao");
        }
        androidx.room.RoomDatabase database = patientDao.__db;
        database.assertNotSuspendingTransaction();
        // Success is marked only after handle returns; an exception leaves the transaction
        // unmarked, so endTransaction rolls back and the span is finished without status OK.
        database.beginTransaction();
        int i2;
        try {
            i2 = patientDao.unreadMessagesUpdateAdapter.handle(requestParams);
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
        return new Integer(i2);
    }
}
