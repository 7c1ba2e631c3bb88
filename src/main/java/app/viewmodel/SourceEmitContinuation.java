/*
 * Resume frame for FlowStepCollector.emit. It stores the resume value in o and calls emit again on
 * the same collector with this object.
 */
package app.viewmodel;

import app.dispatch2.FlowStepCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SourceEmitContinuation extends ContinuationImpl {
    /**
     * Not set in this class; it is a slot on the frame for emit's use.
     */
    public kotlinx.coroutines.flow.FlowCollector flowCollector;
    public int i;
    public Object o;
    public final FlowStepCollector source;

    public SourceEmitContinuation(FlowStepCollector sourceCollector, Continuation continuation) {
        super(continuation);
        this.source = sourceCollector;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        o = object;
        // The sign bit of i marks the re-entry; emit's value argument is null.
        i |= 0x80000000;
        return source.emit(null, this);
    }
}
