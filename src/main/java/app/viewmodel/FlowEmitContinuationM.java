/*
 * Resumes a suspended TransformStage.emit call. It saves the resumed value in result, marks the
 * state, and calls emit again with itself.
 */
package app.viewmodel;

import app.transform.TransformStage;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowEmitContinuationM extends ContinuationImpl {
    public final TransformStage collector;
    public int continuationState;
    public Object result;

    public FlowEmitContinuationM(TransformStage transformStage, Continuation continuation) {
        super(continuation);
        this.collector = transformStage;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.continuationState |= Integer.MIN_VALUE;
        // emit is passed null for its value, so the resumed step must read what it needs from this
        // object.
        return this.collector.emit(null, this);
    }
}
