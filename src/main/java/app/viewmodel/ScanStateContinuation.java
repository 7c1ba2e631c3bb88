/*
 * Resumes a suspended PatientProfileViewModel.fetchPatientOrDefault call. The resumed value goes
 * into result, and the static method runs again with the owning view model and this continuation.
 */
package app.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScanStateContinuation extends ContinuationImpl {
    public int continuationState;
    public final PatientProfileViewModel this$0;
    public Object result;

    public ScanStateContinuation(PatientProfileViewModel patientProfileViewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = patientProfileViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit changes; for example, a state of 3 becomes 0x80000003.
        this.continuationState |= Integer.MIN_VALUE;
        return PatientProfileViewModel.fetchPatientOrDefault(this.this$0, this);
    }
}
