/*
 * Stores the collector, the delivered result and the label for a suspended FlowStepCollector.emit
 * call.
 */
package app.viewmodel;

import app.dispatch2.FlowStepCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReadContinuation extends ContinuationImpl {

    public final FlowStepCollector collector;

    public Object result;

    public int label;

    public ReadContinuation(FlowStepCollector collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Before emit is re-entered with a null value and this object, the sign bit of label is
        // set to mark the resume.
        label |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}
