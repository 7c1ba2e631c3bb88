/*
 * Continuation object that lets MappingCollector.emit suspend and resume, keeping the resumed
 * value and a label.
 */
package app.account;

import app.data.flow.MappingCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation5 extends ContinuationImpl {
    public Object emitResult;
    public int label;
    public final MappingCollector collector;

    public EmitContinuation5(MappingCollector mappingCollector, Continuation continuation) {
        super(continuation);
        this.collector = mappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.emitResult = obj;
        // Setting the sign bit of label marks this as a resume; emit is then re-entered with a
        // null value and this continuation, so it must read its state from here.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
