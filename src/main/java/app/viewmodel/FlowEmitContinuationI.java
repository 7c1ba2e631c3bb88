/*
 * Resumes a suspended ListMappingCollector.emit call. The resumed value is stored in result, and
 * emit is entered again with this same object.
 */
package app.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowEmitContinuationI extends ContinuationImpl {
    public final ListMappingCollector mapper;
    public int continuationState;
    public Object result;

    public FlowEmitContinuationI(ListMappingCollector listMappingCollector, Continuation continuation) {
        super(continuation);
        this.mapper = listMappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets only the sign bit: a state of 2 becomes 0x80000002 and
        // the low 31 bits stay as they were.
        this.continuationState |= Integer.MIN_VALUE;
        return this.mapper.emit(null, this);
    }
}
