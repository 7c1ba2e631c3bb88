/*
 * Suspension record for the static NewOnboardingViewModel.scheduleReminder, saving an int
 * resultCode and a target view model with the resumed value and flag word.
 */
package app.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendingStateHolderA extends ContinuationImpl {
    public int resumeFlags;
    public final NewOnboardingViewModel owner;
    public Object result;
    public int resultCode;
    public NewOnboardingViewModel target;

    public SuspendingStateHolderA(NewOnboardingViewModel newOnboardingViewModel, Continuation continuation) {
        super(continuation);
        this.owner = newOnboardingViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets bit 31, then passes the owner and this object to scheduleReminder.
        this.resumeFlags |= Integer.MIN_VALUE;
        return NewOnboardingViewModel.scheduleReminder(this.owner, this);
    }
}
