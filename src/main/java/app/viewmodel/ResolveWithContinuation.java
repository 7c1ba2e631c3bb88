/*
 * Keeps the state of EnvironmentLoginViewModel.collectEnvironmentResult across a suspension,
 * including a Function2 action, together with the delivered result and the label.
 */
package app.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;

public final class ResolveWithContinuation extends ContinuationImpl {
    public final EnvironmentLoginViewModel owner;

    public EnvironmentLoginViewModel viewModel;
    public Function2 action;
    public Object result;
    public int label;

    public ResolveWithContinuation(EnvironmentLoginViewModel owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the resume via the sign bit of label, then calls collectEnvironmentResult again
        // with two null arguments and this object.
        this.label |= Integer.MIN_VALUE;
        return EnvironmentLoginViewModel.collectEnvironmentResult(this.owner, null, null, this);
    }
}
