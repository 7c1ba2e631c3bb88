/*
 * Stores the resume state of a suspended TransformStage.emit call: the stage, the delivered result
 * and the label.
 */
package app.viewmodel;

import app.transform.TransformStage;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public final TransformStage stage;

    public Object result;

    public int label;

    public EmitContinuation(TransformStage stage, Continuation completion) {
        super(completion);
        this.stage = stage;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label to flag a resume, then re-enters emit with this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.stage.emit(null, this);
    }
}
