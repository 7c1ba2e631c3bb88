/*
 * Carries MappingFlowCollector.emit across a suspension. When resumed, it stores the result in o
 * and calls emit again with this frame.
 */
package app.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MapEmitContinuation extends ContinuationImpl {
    public final MappingFlowCollector mapper;
    public Object o;
    public int i;

    public MapEmitContinuation(MappingFlowCollector mappingFlowCollector, Continuation continuation) {
        super(continuation);
        this.mapper = mappingFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        o = object;
        // The sign bit of i marks the call as a resumption, and emit's value argument is null.
        i |= 0x80000000;
        return mapper.emit(null, this);
    }
}
