/*
 * Holds label and result for PrescanPresenterImpl.isPendingScan, with no saved locals. On resume
 * it stores the result and calls isPendingScan again with itself.
 */
package app.flow2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IsPendingScanContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final PrescanPresenterImpl this$0;

    public IsPendingScanContinuation(PrescanPresenterImpl $receiver, Continuation $completion) {
        super($completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The lower bits of label survive, and only the sign bit is added.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.isPendingScan(this);
    }
}
