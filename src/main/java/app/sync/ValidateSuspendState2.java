/*
 * Carries AccountSyncManager.cancelAppointment across a suspension, keeping an untyped value, a
 * PatientIdentity and a Patient between steps.
 */
package app.sync;

import app.model.Patient;
import app.model.PatientIdentity;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ValidateSuspendState2 extends ContinuationImpl {
    public Object L$0;
    public PatientIdentity L$1;
    public Patient L$2;
    public Object result;
    public int label;
    public final AccountSyncManager this$0;

    public ValidateSuspendState2(AccountSyncManager accountSyncManager, Continuation continuation) {
        super(continuation);
        this.this$0 = accountSyncManager;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        // The single ordinary argument is null here, so resumed work takes its data from result
        // and the three slots.
        return this.this$0.cancelAppointment(null, this);
    }
}
