/*
 * Stores the suspended state of PrescanPresenterImpl.validateScanResult, which is the presenter in
 * L$0. It calls validateScanResult again with this object when resumed.
 */
package app.flow2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ValidateScanResultContinuation extends ContinuationImpl {
    public PrescanPresenterImpl L$0;
    public int label;
    public Object result;
    public final PrescanPresenterImpl this$0;

    public ValidateScanResultContinuation(PrescanPresenterImpl $receiver, Continuation $completion) {
        super($completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Only the top bit of label is added here.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.validateScanResult(null, null, this);
    }
}
