/*
 * Keeps the suspended state of EnvironmentLoginViewModel.resolveEnvironment: a URL, a list and its
 * iterator, kept across each suspension together with the result and the label.
 */
package app.viewmodel;

import java.util.Iterator;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChunkedLoadContinuation extends ContinuationImpl {
    public EnvironmentLoginViewModel viewModel;
    public String url;
    public Object result;
    public int label;
    public List items;
    public Iterator iterator;

    public final EnvironmentLoginViewModel owner;

    public ChunkedLoadContinuation(EnvironmentLoginViewModel owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label flags the resume; resolveEnvironment is then re-entered with a
        // null first argument and this object.
        this.label |= Integer.MIN_VALUE;
        return this.owner.resolveEnvironment(null, this);
    }
}
