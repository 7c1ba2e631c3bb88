/*
 * Continuation frame for SuspendCoroutine.awaitResult: when resumed, it stores the result, flags
 * the label and calls awaitResult again with itself, so the state machine carries on from its
 * saved label.
 */
package coroutine;

import coroutine.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendContinuation extends ContinuationImpl {
    public SuspendCoroutine resultHolder;
    public Object result;
    public int label;
    public final SuspendCoroutine parent;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resumed call for the state machine
        this.label |= 0x80000000;
        return this.parent.awaitResult(this);
    }

    public SuspendContinuation(SuspendCoroutine parent, Continuation completion) {
        super(completion);
        this.parent = parent;
    }
}
