/*
 * Resumes a suspended PatientProfileViewModel.handleStartupState call. It saves the resumed value
 * in result, sets the sign bit of continuationState, and calls the static method again with source
 * and itself.
 */
package app.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryRefreshContinuation extends ContinuationImpl {
    public PatientProfileViewModel repository;
    public int continuationState;
    public Object result;
    public final PatientProfileViewModel source;

    public RepositoryRefreshContinuation(PatientProfileViewModel extraScreenViewModel, Continuation continuation) {
        super(continuation);
        this.source = extraScreenViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        continuationState |= Integer.MIN_VALUE;
        // Only source, taken from the constructor, reaches the call; the repository field is not
        // written here.
        return PatientProfileViewModel.handleStartupState(source, this);
    }
}
