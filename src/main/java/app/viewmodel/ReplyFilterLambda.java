package app.viewmodel;

import java.util.Objects;

import accounts.Account;
import app.model.Doctor;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import functions.FourArgAction;
import logging.Logger;
import app.dispatch6.ResultUtils;
import screens.ReplyDefaultState;
import screens.ReplyDisabledState;
import screens.ReplySettingsState;
import app.settings3.DoctorAppSettings;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Decides which reply state applies, given the account, the doctor settings and the active flag.
 */
public final class ReplyFilterLambda extends SuspendLambda implements FourArgAction {
    public Account account;
    public DoctorAppSettings settings;
    public boolean active;
    public final AccountManager owner;

    public ReplyFilterLambda(AccountManager owner, Continuation continuation) {
        super(4, continuation);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        Account account = (Account) obj;
        DoctorAppSettings settings = (DoctorAppSettings) obj2;
        boolean booleanValue = ((Boolean) obj3).booleanValue();
        Continuation continuation = (Continuation) obj4;
        // A new instance per call keeps each invocation's inputs separate.
        ReplyFilterLambda lambda = new ReplyFilterLambda(this.owner, continuation);
        lambda.account = account;
        lambda.settings = settings;
        lambda.active = booleanValue;
        return lambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwOnFailure(obj);
        Account account = this.account;
        DoctorAppSettings settings = this.settings;
        boolean z = this.active;
        AccountManager owner = this.owner;
        Logger logger = owner.logger;
        Objects.toString(settings);
        logger.getClass();
        // Yields null unless filtering is enabled and the account is a Doctor. Then active means
        // disabled, else settings present means the settings state, else the default.
        return owner.filterEnabled && account != null && (account instanceof Doctor) ? z ? ReplyDisabledState.INSTANCE : settings != null ? new ReplySettingsState(settings) : ReplyDefaultState.INSTANCE : null;
    }
}
