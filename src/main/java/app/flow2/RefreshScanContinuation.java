/*
 * Stores the suspended state of PrescanPresenterImpl.refreshScan, which is the presenter in L$0,
 * and re-enters refreshScan with itself when resumed.
 */
package app.flow2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshScanContinuation extends ContinuationImpl {
    public PrescanPresenterImpl L$0;
    public int label;
    public Object result;
    public final PrescanPresenterImpl this$0;

    public RefreshScanContinuation(PrescanPresenterImpl $receiver, Continuation $completion) {
        super($completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Leaves the low bits of label alone; for example, 1 becomes Integer.MIN_VALUE + 1.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.refreshScan(null, this);
    }
}
