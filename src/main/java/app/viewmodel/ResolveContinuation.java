/*
 * Holds the suspended state of OnboardingViewModel.scheduleReminder: its owner, a view model
 * reference, the resume result and the label.
 */
package app.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResolveContinuation extends ContinuationImpl {
    public final OnboardingViewModel owner;

    public OnboardingViewModel viewModel;
    public Object result;
    public int label;

    public ResolveContinuation(OnboardingViewModel owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label flags the resume before scheduleReminder is re-entered with this
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return OnboardingViewModel.scheduleReminder(this.owner, this);
    }
}
