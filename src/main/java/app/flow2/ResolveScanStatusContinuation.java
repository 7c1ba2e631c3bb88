/*
 * Stores the suspended state of PrescanPresenterImpl.resolveScanStatus, with the presenter and a
 * Patient in L$0 and L$1. It re-enters the static method with this object on resume.
 */
package app.flow2;

import app.model.Patient;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResolveScanStatusContinuation extends ContinuationImpl {
    public PrescanPresenterImpl L$0;
    public Patient L$1;
    public int label;
    public Object result;
    public final PrescanPresenterImpl this$0;

    public ResolveScanStatusContinuation(PrescanPresenterImpl $receiver, Continuation $completion) {
        super($completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // label keeps its lower 31 bits, and the sign bit is set on top.
        this.label |= Integer.MIN_VALUE;
        return PrescanPresenterImpl.resolveScanStatus(this.this$0, null, this);
    }
}
