/*
 * Carries the suspended state of emit on the FlowStepCollector it holds. Each resume stores the
 * value in result and calls emit again with a null value and this continuation.
 */
package app.viewmodel;

import app.dispatch2.FlowStepCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FlowStepCollector collector;

    public ResultEmitContinuation(FlowStepCollector flowStepCollector, Continuation continuation) {
        super(continuation);
        this.collector = flowStepCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label marks a resume, which lets emit reuse this continuation.
        this.label |= 0x80000000;
        return this.collector.emit((Object) null, this);
    }
}
