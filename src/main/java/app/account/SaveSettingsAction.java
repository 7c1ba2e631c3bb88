package app.account;

import app.dispatch6.ResultUtils;

import app.db.Settings2;

import app.persistence.dao.SecondaryDaoHolder;

import app.settings3.DoctorAppSettings;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import coroutines.SuspendLambda;

import functions.Function2;
import concurrency.CoroutineScope;
import kotlin.coroutines.Continuation;
import lang.Unit;

/**
 * Suspend block that writes one settings row built from the given app settings and returns Unit.
 */
public final class SaveSettingsAction extends SuspendLambda implements Function2 {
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
        ResultUtils.throwOnFailure(obj);
        SecondaryDaoHolder settingsDao = this.repository.settingsDao;
        DoctorAppSettings doctorAppSettings = this.settings;
        // Arguments must follow the Settings2 constructor order, with the account persistence id
        // first and then the nine notification switches.
        Settings2 settings2 = new Settings2(doctorAppSettings.accountPersistenceId, doctorAppSettings.patientSentMessageToDoctor, doctorAppSettings.planningScanPublished, doctorAppSettings.comfortScanCancelledByPatient, doctorAppSettings.comfortScanPublished, doctorAppSettings.messageSentToTeam, doctorAppSettings.patientAlignersModifiedByPatient, doctorAppSettings.patientGoalOverdue, doctorAppSettings.supportSentMessageAboutPatient, doctorAppSettings.timeframeNotificationPublished);
        settingsDao.getClass();
        ISpan span = Sentry.d();
        ISpan startChild = span != null ? span.startChild("db.sql.room", "com.h43.jalrarix.persistence.impl.dao.SettingsDao") : null;
        settingsDao.database.b();
        settingsDao.database.c();
        try {
            settingsDao.insertAdapter.D(settings2);
            settingsDao.database.q();
            // The span is marked OK only when the insert returned normally. If the insert throws,
            // no status is set.
            if (startChild != null) {
                startChild.c(SpanStatus.OK);
            }
            return Unit.INSTANCE;
        } finally {
            // The finally block runs on success and on failure, so these closing calls are never
            // skipped.
            settingsDao.database.k();
            if (startChild != null) {
                startChild.p();
            }
        }
    }
}
