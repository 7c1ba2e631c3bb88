/*
 * Resumes a suspended PatientProfileViewModel.checkPatientAndNotify call. It records the resumed
 * value in result and re-enters that method on source with this continuation.
 */
package app.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryCleanupContinuation extends ContinuationImpl {
    public PatientProfileViewModel repository;
    public int continuationState;
    public Object result;
    public final PatientProfileViewModel source;

    public RepositoryCleanupContinuation(PatientProfileViewModel extraScreenViewModel, Continuation continuation) {
        super(continuation);
        source = extraScreenViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Only the sign bit is added; a state of 2 becomes 0x80000002. The repository field stays
        // unset here.
        continuationState |= Integer.MIN_VALUE;
        return source.checkPatientAndNotify(this);
    }
}
