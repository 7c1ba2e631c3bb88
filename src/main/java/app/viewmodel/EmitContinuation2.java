/*
 * Stores what a suspended TransformStage.emit call needs to continue: its stage, the result passed
 * on resume, and the label.
 */
package app.viewmodel;

import app.transform.TransformStage;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation2 extends ContinuationImpl {
    public final TransformStage stage;

    public Object result;

    public int label;

    public EmitContinuation2(TransformStage stage, Continuation continuation) {
        super(continuation);
        this.stage = stage;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags the resume through the sign bit of label, then calls emit again with a null value
        // and this object.
        label |= Integer.MIN_VALUE;
        return stage.emit(null, this);
    }
}
