/*
 * Suspension state for TransformStage.emit that keeps the resumed value and a flag word; resuming
 * calls emit again with itself.
 */
package app.viewmodel;

import app.transform.TransformStage;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation6 extends ContinuationImpl {
    public Object result;
    public int labelFlags;
    public final TransformStage collector;

    public EmitContinuation6(TransformStage collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks labelFlags with the top bit and re-enters emit with a null value, returning its
        // result, possibly the suspended marker, unchanged.
        this.labelFlags |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
