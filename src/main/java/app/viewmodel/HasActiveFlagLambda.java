/*
 * A suspend function of a view state and a skip flag that decides whether an
 * AccountProfileViewModel's settings count as active. invoke copies both inputs into a new
 * instance and runs its body at once. The body returns true only when the state is a Settings3
 * whose DoctorAppSettings has at least one of seven message and publication flags set and skip is
 * false.
 */
package app.viewmodel;

import kotlin.jvm.functions.Function3;
import app.dispatch6.ResultUtils;
import app.events.Settings3;
import app.events.ViewState;
import app.settings3.DoctorAppSettings;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class HasActiveFlagLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public ViewState state;
    public boolean skipFlag;
    public final AccountProfileViewModel owner;

    public HasActiveFlagLambda(AccountProfileViewModel accountProfileViewModel, Continuation continuation) {
        super(3, continuation);
        this.owner = accountProfileViewModel;
    }

    @Override
    public final Object invoke(Object state, Object skipFlag, Object continuation) {
        ViewState viewState = (ViewState) state;
        boolean skip = ((Boolean) skipFlag).booleanValue();
        // Each call gets its own instance, so one call's state and skipFlag are never overwritten
        // by another call.
        HasActiveFlagLambda lambda = new HasActiveFlagLambda(this.owner, (Continuation) continuation);
        lambda.state = viewState;
        lambda.skipFlag = skip;
        return lambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwOnFailure(obj);
        boolean z = false;

        ViewState viewState = this.state;
        boolean skip = this.skipFlag;
        // Any state that is not a Settings3 yields false.
        if (viewState instanceof Settings3) {
            DoctorAppSettings settings = ((Settings3) viewState).getSettings();
            this.owner.getClass();
            boolean[] flags = {settings.patientSentMessageToDoctor,
                    settings.supportSentMessageAboutPatient,
                    settings.planningScanPublished,
                    settings.patientGoalOverdue,
                    settings.timeframeNotificationPublished,
                    settings.comfortScanPublished,
                    settings.comfortScanCancelledByPatient};
            // Active when at least one flag is set and the check is not skipped
            for (int i = 0; i < 7; i++) {
                if (flags[i]) {
                    // The loop stops at the first set flag; if skip is true the result stays
                    // false. For example, flags false, true, false and so on with skip false give
                    // true.
                    if (!skip) {
                        z = true;
                    }
                    break;
                }
            }
        }
        return z;
    }
}
