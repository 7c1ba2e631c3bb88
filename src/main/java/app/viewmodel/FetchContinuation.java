/*
 * Keeps the owner, a view model and a Patient3 across a suspension, together with the delivered
 * result and the label.
 */
package app.viewmodel;

import app.model.Patient3;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Coroutine continuation for {@code MfaActivationViewModel.loadAccountState}.
 */
public final class FetchContinuation extends ContinuationImpl {
    public final MfaActivationViewModel owner;
    public Object result;
    public int label;
    public MfaActivationViewModel viewModel;
    public Patient3 patient;

    public FetchContinuation(MfaActivationViewModel owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of label is set so that loadAccountState, called with this object alone,
        // treats the call as a resume.
        this.label |= Integer.MIN_VALUE;
        return owner.loadAccountState(this);
    }
}
