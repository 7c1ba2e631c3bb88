/*
 * Resume state for UploadStateMachine.processScan, keeping the machine and two untyped values
 * between steps.
 */
package app.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReadSuspendState extends ContinuationImpl {
    public UploadStateMachine L$0;
    public Object L$1;
    public Object L$2;
    public Object result;
    public int label;
    public final UploadStateMachine this$0;

    public ReadSuspendState(UploadStateMachine uploadStateMachine, Continuation continuation) {
        super(continuation);
        this.this$0 = uploadStateMachine;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        // processScan is a static call taking the machine as its first argument, so this$0 is
        // passed explicitly along with null and this object.
        return UploadStateMachine.processScan(this.this$0, null, this);
    }
}
