/*
 * Carries a suspended TransformStage.emit call across its pause: the stage it belongs to, the
 * resume result and the label.
 */
package app.viewmodel;

import app.transform.TransformStage;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation5 extends ContinuationImpl {
    public final TransformStage stage;

    public Object result;

    public int label;

    public EmitContinuation5(TransformStage stage, Continuation continuation) {
        super(continuation);
        this.stage = stage;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Before emit is called again with this continuation, the sign bit of label is set to mark
        // the resume.
        label |= Integer.MIN_VALUE;
        return stage.emit(null, this);
    }
}
