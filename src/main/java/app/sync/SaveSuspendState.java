/*
 * Saved state for UploadStateMachine.handleUploadEvent, keeping the machine and a Scan between
 * steps.
 */
package app.sync;

import app.capture.Scan;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveSuspendState extends ContinuationImpl {
    public UploadStateMachine L$0;
    public Scan L$1;
    public Object result;
    public int label;
    public final UploadStateMachine this$0;

    public SaveSuspendState(UploadStateMachine uploadStateMachine, Continuation continuation) {
        super(continuation);
        this.this$0 = uploadStateMachine;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        // handleUploadEvent is static and takes the machine first, so this$0 goes in explicitly,
        // followed by two nulls and this object.
        return UploadStateMachine.handleUploadEvent(this.this$0, null, null, this);
    }
}
