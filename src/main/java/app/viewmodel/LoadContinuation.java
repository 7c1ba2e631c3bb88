/*
 * Holds the suspended state of EnvironmentLoginViewModel.fetchEnvironmentData: the owner, a view
 * model and a URL, plus the result and the label.
 */
package app.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {

    public EnvironmentLoginViewModel viewModel;

    public String url;

    public Object result;

    public int label;

    public final EnvironmentLoginViewModel owner;

    public LoadContinuation(EnvironmentLoginViewModel owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags the resume through the sign bit of label, then re-enters the static method with a
        // null URL argument and this object.
        label |= Integer.MIN_VALUE;
        return EnvironmentLoginViewModel.fetchEnvironmentData(owner, null, this);
    }
}
