/*
 * Resumption frame for a suspending MappingCollector.emit call: invokeSuspend stores the outcome,
 * sets the sign bit of stateFlags, and calls emit again with null and this frame, so emit
 * continues from its saved state.
 */
package app.account;

import app.data.flow.MappingCollector;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class BelnoLinContinuation extends ContinuationImpl {
    public final MappingCollector collector;
    /**
     * Holds the value or failure passed to invokeSuspend, for emit to pick up after re-entry.
     */
    public Object result;
    public int stateFlags;

    public BelnoLinContinuation(MappingCollector mappingCollector, Continuation continuation) {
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
