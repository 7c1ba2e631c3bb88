/*
 * Resume state for UploadStateMachine.handleState, keeping the machine, an UploadState and a Scan
 * between steps.
 */
package app.sync;

import app.capture.Scan;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScanSuspendState extends ContinuationImpl {
    public UploadStateMachine L$0;
    public UploadState L$1;
    public Scan L$2;
    public Object result;
    public int label;
    public final UploadStateMachine this$0;

    public ScanSuspendState(UploadStateMachine uploadStateMachine, Continuation continuation) {
        super(continuation);
        this.this$0 = uploadStateMachine;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        // handleState is static and takes the machine first; its two other arguments are null
        // here, leaving L$1 and L$2 as the carried state and scan.
        return UploadStateMachine.handleState(this.this$0, null, null, this);
    }
}
