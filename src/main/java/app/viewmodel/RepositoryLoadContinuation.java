/*
 * Resumes a suspended PatientProfileViewModel.resolveScreen call. The resumed value lands in
 * result, and the static method runs again with the owning view model and this continuation.
 */
package app.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryLoadContinuation extends ContinuationImpl {
    public PatientProfileViewModel repository;
    public final PatientProfileViewModel this$0;
    public int continuationState;
    public Object result;

    public RepositoryLoadContinuation(PatientProfileViewModel patientProfileViewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = patientProfileViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.continuationState |= Integer.MIN_VALUE;
        // resolveScreen is static and takes the view model as its first argument. The repository
        // field is never assigned in this class.
        return PatientProfileViewModel.resolveScreen(this.this$0, this);
    }
}
