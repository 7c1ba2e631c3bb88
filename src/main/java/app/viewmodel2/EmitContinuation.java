/*
 * Holds the suspended progress of FlowStepCollector.emit, with result keeping the value delivered
 * on resumption and state the resume point. invokeSuspend re-enters emit with a null value and
 * this object so emit carries on from there.
 */
package app.viewmodel2;

import app.dispatch2.FlowStepCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final FlowStepCollector collector;

    public EmitContinuation(FlowStepCollector flowStepCollector, Continuation continuation) {
        super(continuation);
        this.collector = flowStepCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // mark the call as resumed so the suspend function continues instead of restarting
        this.state |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
