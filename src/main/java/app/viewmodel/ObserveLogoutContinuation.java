/*
 * Carries the suspended state of NewOnboardingViewModel.observeLogout. Each resume stores the
 * value in result and calls the static observeLogout with the view model and this continuation.
 */
package app.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ObserveLogoutContinuation extends ContinuationImpl {
    public NewOnboardingViewModel L$0;
    public Object result;
    public int label;
    public final NewOnboardingViewModel this$0;

    public ObserveLogoutContinuation(NewOnboardingViewModel newOnboardingViewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = newOnboardingViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label marks a resume, so observeLogout reuses this continuation instead
        // of creating another.
        this.label |= 0x80000000;
        return NewOnboardingViewModel.observeLogout(this.this$0, this);
    }
}
