/*
 * Resumes a suspended MappingFlowCollector2.emit call. It records the resumed value in result and
 * calls emit again with itself.
 */
package app.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowEmitContinuationK6 extends ContinuationImpl {
    public final MappingFlowCollector2 collector;
    public int continuationState;
    public Object result;

    public FlowEmitContinuationK6(MappingFlowCollector2 mappingFlowCollector2, Continuation continuation) {
        super(continuation);
        this.collector = mappingFlowCollector2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.continuationState |= Integer.MIN_VALUE;
        // emit gets null as its value here, so the value it needs must already sit in this
        // object's fields.
        return this.collector.emit(null, this);
    }
}
