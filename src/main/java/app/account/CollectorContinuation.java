/*
 * Suspend frame for FlowStepCollector.emit. It stores the resume value in result, sets the sign
 * bit of label to mark a resume, and calls emit again with a null value and this frame.
 */
package app.account;

import app.dispatch2.FlowStepCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectorContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FlowStepCollector collector;

    public CollectorContinuation(FlowStepCollector flowStepCollector, Continuation completion) {
        super(completion);
        collector = flowStepCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}
