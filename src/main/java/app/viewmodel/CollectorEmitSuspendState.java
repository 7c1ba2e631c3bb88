/*
 * Suspension record for MappingFlowCollector2.emit that saves nothing but the resumed value and
 * the flag word.
 */
package app.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectorEmitSuspendState extends ContinuationImpl {
    public final MappingFlowCollector2 owner;
    public int resumeFlags;
    public Object result;

    public CollectorEmitSuspendState(MappingFlowCollector2 mappingFlowCollector2, Continuation continuation) {
        super(continuation);
        this.owner = mappingFlowCollector2;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The runtime calls this on resumption: the top bit is set, then emit runs again with a
        // null value and this object.
        this.resumeFlags |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
