/*
 * Continuation for MappingCollector.emit. It stores the resumed value and calls emit again with
 * itself so emit can resume where it suspended.
 */
package app.account;

import app.data.flow.MappingCollector;

public final class CollectEmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final MappingCollector collector;
    public int label;
    public Object result;

    public CollectEmitContinuation(MappingCollector mappingCollector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.collector = mappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label marks a resume rather than a new emit call.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
