/*
 * Turns an account, the doctor's app settings and a flag into the settings state for
 * AccountProfileViewModel. invoke copies the three values into a fresh instance, and invokeSuspend
 * picks SettingsUnavailable, Settings3, SettingsLoading or null without suspending.
 */
package app.viewmodel;

import java.util.Objects;

import app.logging.ClinicLogger;
import app.model.Doctor;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import app.model.Patient3;
import app.dispatch6.ResultUtils;
import app.events.SettingsLoading;
import app.events.SettingsUnavailable;
import app.events.Settings3;
import app.settings3.DoctorAppSettings;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ReplyFilterLambda extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {
    public Patient3 account;
    public DoctorAppSettings settings;
    public boolean active;
    public final AccountProfileViewModel owner;

    public ReplyFilterLambda(AccountProfileViewModel owner, Continuation continuation) {
        super(4, continuation);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        Patient3 account = (Patient3) obj;
        DoctorAppSettings settings = (DoctorAppSettings) obj2;
        // A null third argument throws NullPointerException when unboxed, while a null account or
        // null settings is allowed.
        boolean booleanValue = ((Boolean) obj3).booleanValue();
        Continuation continuation = (Continuation) obj4;
        ReplyFilterLambda lambda = new ReplyFilterLambda(this.owner, continuation);
        lambda.account = account;
        lambda.settings = settings;
        lambda.active = booleanValue;
        return lambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwOnFailure(obj);
        Patient3 account = this.account;
        DoctorAppSettings settings = this.settings;
        boolean z = this.active;
        AccountProfileViewModel owner = this.owner;
        ClinicLogger logger = owner.getLogger();
        Objects.toString(settings);
        logger.getClass();
        // Gives null unless owner.isEnabled is set and the account is a Doctor. In that case a
        // true flag gives SettingsUnavailable, otherwise non-null settings are wrapped in
        // Settings3 and null settings give SettingsLoading. For example, enabled, Doctor, flag
        // false and settings null gives SettingsLoading.
        return owner.isEnabled && account != null && (account instanceof Doctor) ? z ? SettingsUnavailable.INSTANCE : settings != null ? new Settings3(settings) : SettingsLoading.INSTANCE : null;
    }
}
