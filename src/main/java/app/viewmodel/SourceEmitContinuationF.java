/*
 * Resume frame for FlowStepCollector.emit. It stores the resume value in o and re-enters emit on
 * the same collector with this object.
 */
package app.viewmodel;

import app.dispatch2.FlowStepCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SourceEmitContinuationF extends ContinuationImpl {
    public final FlowStepCollector source;
    public int i;
    public Object o;

    public SourceEmitContinuationF(FlowStepCollector collector, Continuation continuation) {
        super(continuation);
        this.source = collector;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        o = object;
        // The sign bit of i marks the re-entry; emit's value argument is null.
        i |= 0x80000000;
        return source.emit(null, this);
    }
}
