/*
 * Saves the value delivered on resume and the label that records how far the owning
 * PatientProfileViewModel's call had got.
 */
package app.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation that resumes {@link PatientProfileViewModel#handleSyncResult}.
 */
public final class ExecuteContinuation extends ContinuationImpl {
    public PatientProfileViewModel viewModel;

    public Object result;

    public int label;

    public final PatientProfileViewModel owner;

    public ExecuteContinuation(PatientProfileViewModel owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of label flags the resume before this object is handed back to
        // handleSyncResult as its only argument.
        this.label |= Integer.MIN_VALUE;
        return owner.handleSyncResult(this);
    }
}
