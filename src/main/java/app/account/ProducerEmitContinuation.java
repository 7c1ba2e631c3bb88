/*
 * Suspension frame for MappingFlowCollector.emit: invokeSuspend saves the resume value, marks the
 * frame as resumed with the sign bit, and calls emit again with a null value and itself so emit
 * continues from its saved state.
 */
package app.account;

import coroutines.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class ProducerEmitContinuation extends ContinuationImpl {
    public final MappingFlowCollector flow;
    public Object result;
    public int stateFlags;

    public ProducerEmitContinuation(MappingFlowCollector mappingFlowCollector, Continuation continuation) {
        super(continuation);
        this.flow = mappingFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the continuation as being resumed
        this.stateFlags |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
