/*
 * Holds the suspended state of MfaActivationViewModel.handleActivationUrl: the owner, a view model
 * reference, the result delivered on resume and the label.
 */
package app.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncContinuation extends ContinuationImpl {
    public final MfaActivationViewModel owner;

    public MfaActivationViewModel viewModel;
    public Object result;
    public int label;

    public SyncContinuation(MfaActivationViewModel owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the resume through the sign bit of label, then calls handleActivationUrl again
        // with a null URL argument and this object.
        this.label |= Integer.MIN_VALUE;
        return MfaActivationViewModel.handleActivationUrl(this.owner, null, this);
    }
}
