/*
 * Stores the suspended state of PrescanPresenterImpl.saveScanResult, keeping the presenter and a
 * Patient in L$0 and L$1. It calls saveScanResult again with itself when resumed.
 */
package app.flow2;

import app.model.Patient;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveScanResultContinuation extends ContinuationImpl {
    public PrescanPresenterImpl L$0;
    public Patient L$1;
    public int label;
    public Object result;
    public final PrescanPresenterImpl this$0;

    public SaveScanResultContinuation(PrescanPresenterImpl $receiver, Continuation $completion) {
        super($completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets the top bit while the other bits of label stay intact.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.saveScanResult(null, this);
    }
}
