/*
 * Holds the collector, the resume result and the label for a suspended MappingFlowCollector2.emit
 * call.
 */
package app.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateEmitContinuation extends ContinuationImpl {
    public final MappingFlowCollector2 collector;

    public Object result;

    public int label;

    public StateEmitContinuation(MappingFlowCollector2 collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label to flag the resume, then re-enters emit with a null value and
        // this object.
        label |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}
