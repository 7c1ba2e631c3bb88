/*
 * Holds the suspended state of ViewUtils.awaitAttached so the call can be resumed. On resume it
 * stores the delivered result, sets the sign bit of label to mark a resumption, and calls
 * awaitAttached again with itself.
 */
package app.camera3;

import app.util3.ViewUtils;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CaptureContinuation extends ContinuationImpl {
    public Ae.k callback;
    public Object result;
    public int label;

    public CaptureContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ViewUtils.awaitAttached(null, null, this);
    }
}
