/*
 * Resumes a suspended OnboardingViewModel.refreshSession call. It keeps the resumed value in
 * result and calls the static refreshSession again with source and this continuation.
 */
package app.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReviewLoadContinuation extends ContinuationImpl {
    public OnboardingViewModel viewModel;
    public int continuationState;
    public Object result;
    public final OnboardingViewModel source;

    public ReviewLoadContinuation(OnboardingViewModel extraScreenViewModel, Continuation continuation) {
        super(continuation);
        this.source = extraScreenViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // OR with Integer.MIN_VALUE keeps the lower bits: a state of 1 becomes 0x80000001.
        // viewModel is not set in this class.
        continuationState |= Integer.MIN_VALUE;
        return OnboardingViewModel.refreshSession(source, this);
    }
}
