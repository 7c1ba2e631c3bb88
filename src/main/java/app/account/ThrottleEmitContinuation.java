package app.account;

import app.data.flow.MappingCollector;

public final class ThrottleEmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final MappingCollector collector;
    public int label;
    public Object result;

    public ThrottleEmitContinuation(MappingCollector collector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Continuation for MappingCollector.emit. It stores the resumed value and calls emit again
        // with itself, so emit can resume where it suspended.
        MappingCollector mappingCollector = this.collector;
        return mappingCollector.emit(null, this);
    }
}
