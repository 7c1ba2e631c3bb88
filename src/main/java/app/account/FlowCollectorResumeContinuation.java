/*
 * Resume frame for a suspended MappingCollector.emit. When resumed, invokeSuspend saves the
 * incoming value or failure, sets the top bit of stateFlags, and passes itself back to emit with a
 * null item so emit picks up where it stopped.
 */
package app.account;

import app.data.flow.MappingCollector;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class FlowCollectorResumeContinuation extends ContinuationImpl {
    public final MappingCollector collector;
    public Object result;
    public int stateFlags;

    public FlowCollectorResumeContinuation(MappingCollector mappingCollector, Continuation continuation) {
        super(continuation);
        this.collector = mappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the continuation as being resumed
        this.stateFlags |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
