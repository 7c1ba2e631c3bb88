/*
 * Holds the suspended progress of MappingFlowCollector2.emit, with result keeping the value
 * delivered on resumption and state the resume point. invokeSuspend re-enters emit with a null
 * value and this object, so emit carries on from the stored state.
 */
package app.viewmodel2;

import app.viewmodel.MappingFlowCollector2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final MappingFlowCollector2 collector;

    public CollectContinuation(MappingFlowCollector2 mappingFlowCollector2, Continuation continuation) {
        super(continuation);
        this.collector = mappingFlowCollector2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // mark the call as resumed so the suspend function continues instead of restarting
        this.state |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
