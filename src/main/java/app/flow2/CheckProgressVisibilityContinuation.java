/*
 * Stores the suspended state of PrescanPresenterImpl.checkProgressVisibility: the presenter, a
 * Patient and a ScanModeConfig in L$0 to L$2. Resuming records the result and calls the static
 * method again with this object as continuation.
 */
package app.flow2;

import app.capture.ScanModeConfig;
import app.model.Patient;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CheckProgressVisibilityContinuation extends ContinuationImpl {
    public PrescanPresenterImpl L$0;
    public Patient L$1;
    public ScanModeConfig L$2;
    public int label;
    public Object result;
    public final PrescanPresenterImpl this$0;

    public CheckProgressVisibilityContinuation(PrescanPresenterImpl $receiver, Continuation $completion) {
        super($completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // For example, label 2 becomes Integer.MIN_VALUE + 2, and the low bits stay intact.
        this.label |= Integer.MIN_VALUE;
        return PrescanPresenterImpl.checkProgressVisibility(this.this$0, null, null, this);
    }
}
