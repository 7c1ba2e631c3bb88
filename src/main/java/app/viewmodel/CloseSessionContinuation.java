/*
 * Carries the suspended state of PatientProfileViewModel.closeSession. Each resume stores the
 * value in result and re-enters closeSession with this continuation.
 */
package app.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CloseSessionContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final PatientProfileViewModel this$0;

    public CloseSessionContinuation(PatientProfileViewModel patientProfileViewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = patientProfileViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label marks a resume, which closeSession checks in order to reuse this
        // continuation.
        this.label |= 0x80000000;
        return this.this$0.closeSession(this);
    }
}
