/*
 * Suspend block that writes a patient row's billing through PatientDao's billing update adapter
 * and returns how many rows were updated. create and invoke build a fresh instance from the stored
 * repository and persistence id. invokeSuspend then does the blocking Room work in one
 * transaction, traced as a Sentry child span when a span is active.
 */
package app.account;

import app.db.DBBilling;

import app.dispatch6.ResultUtils;

import app.model.Billing;

import app.persistence.dao.PatientBilling;
import app.persistence.dao.PatientDaoImpl;

import io.sentry.SpanStatus;

import java.util.Currency;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class PatientInsertCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int persistenceId;
    public final Billing billing;
    public final PatientLocalRepository repository;

    public PatientInsertCoroutine(PatientLocalRepository repository, int persistenceId, Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
        this.persistenceId = persistenceId;
        this.billing = null;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        int id = this.persistenceId;
        return new PatientInsertCoroutine(this.repository, id, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((PatientInsertCoroutine) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwOnFailure(obj);
        PatientDaoImpl patientDao = this.repository.patientDao;
        io.sentry.ISpan span = null;
        Billing billing = this.billing;
        DBBilling dbBilling;
        // Billing maps to DBBilling with the remaining amount and its currency code first, then
        // the current amount and its code; a missing currency gives a null code, and a null
        // billing gives a null DBBilling.
        if (billing != null) {
            Currency otherCurrency = billing.getCurrentBalanceCurrency();
            String otherCurrencyCode = otherCurrency != null ? otherCurrency.getCurrencyCode() : null;
            Currency currency = billing.getRemainingBalanceCurrency();
            String currencyCode = currency != null ? currency.getCurrencyCode() : null;
            Double amount = billing.getRemainingBalance();
            Double otherAmount = billing.getCurrentBalance();
            dbBilling = new DBBilling(amount, currencyCode, otherAmount, otherCurrencyCode);
        } else {
            dbBilling = null;
        }
        Integer id = this.persistenceId;
        // The update object pairs the persistence id that selects the row with the billing value.
        PatientBilling update = new PatientBilling();
        update.setPersistenceId(id);
        update.setBilling(dbBilling);
        // Traces the Room update as a Sentry child span when a span is active.
        io.sentry.ISpan parentSpan = io.sentry.Sentry.getSpan();
        if (parentSpan != null) {
            span = parentSpan.startChild("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.PatientDao");
        }
        androidx.room.RoomDatabase database = patientDao.__db;
        database.assertNotSuspendingTransaction();
        // The transaction is marked successful only after handle returns, so an exception makes
        // endTransaction roll the update back; the span gets status OK only on success but is
        // finished either way.
        database.beginTransaction();
        int query;
        try {
            query = patientDao.billingUpdateAdapter.handle(update);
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
        // The row count from handle becomes the coroutine result; 0 means no row was updated.
        return new Integer(query);
    }
}
