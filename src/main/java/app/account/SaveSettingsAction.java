/*
 * Coroutine body that writes one DoctorAppSettings row through the settings DAO's insertion
 * adapter inside a single Room transaction, timed by an optional Sentry child span. It completes
 * with Unit; an insert failure propagates only after the transaction has ended and the span has
 * been finished.
 */
package app.account;

import app.dispatch6.ResultUtils;

import app.persistence.dao.SecondaryDaoHolder;

import app.settings3.DoctorAppSettings;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

public final class SaveSettingsAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SettingsLocalRepository repository;
    public final DoctorAppSettings settings;

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SaveSettingsAction(this.repository, this.settings, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveSettingsAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public SaveSettingsAction(SettingsLocalRepository settingsLocalRepository, DoctorAppSettings doctorAppSettings, Continuation continuation) {
        super(2, continuation);
        this.repository = settingsLocalRepository;
        this.settings = doctorAppSettings;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume value is rethrown here, before any write.
        ResultUtils.throwOnFailure(obj);
        SecondaryDaoHolder settingsDao = this.repository.settingsDao;
        DoctorAppSettings doctorAppSettings = this.settings;
        // The settings row is the DoctorAppSettings itself (the account persistence id and the
        // nine notification switches).
        DoctorAppSettings settings2 = doctorAppSettings;
        // Throws NullPointerException early if the DAO is missing.
        settingsDao.getClass();
        ISpan span = Sentry.getSpan();
        ISpan startChild = span != null ? span.startChild("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.SettingsDao") : null;
        settingsDao.database.assertNotSuspendingTransaction();
        // The row is committed only if setTransactionSuccessful is reached; an exception from
        // insert leaves the transaction unmarked, so endTransaction rolls it back.
        settingsDao.database.beginTransaction();
        try {
            settingsDao.insertionAdapter.insert(settings2);
            settingsDao.database.setTransactionSuccessful();
            if (startChild != null) {
                // OK status is set only on the success path.
                startChild.setStatus(SpanStatus.OK);
            }
            return Unit.INSTANCE;
        } finally {
            // Runs on success and failure alike: end the transaction first, then finish the span.
            settingsDao.database.endTransaction();
            if (startChild != null) {
                startChild.finish();
            }
        }
    }
}
