/*
 * Keeps a suspended TransformStage.emit call resumable by holding the stage, the result delivered
 * on resume and the label.
 */
package app.viewmodel;

import app.transform.TransformStage;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation3 extends ContinuationImpl {
    public final TransformStage stage;

    public Object result;

    public int label;

    public EmitContinuation3(TransformStage stage, Continuation continuation) {
        super(continuation);
        this.stage = stage;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of label is set first, so this object reaches emit marked as a resume.
        label |= Integer.MIN_VALUE;
        return stage.emit(null, this);
    }
}
