/*
 * Continuation frame for FlowStepCollector.emit that stores the resumed result and a state label,
 * then re-enters emit with itself on resumption.
 */
package app.account;

import app.dispatch2.FlowStepCollector;

public final class EmitContinuation4 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final FlowStepCollector collector;

    public EmitContinuation4(FlowStepCollector flowStepCollector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        collector = flowStepCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // The sign bit tells the callee this frame is being resumed.
        label |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}
