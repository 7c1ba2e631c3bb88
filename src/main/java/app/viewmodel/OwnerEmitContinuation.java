/*
 * Resume frame for MappingFlow.emit. It saves the resume value in o and re-enters emit on the same
 * MappingFlow with this object.
 */
package app.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OwnerEmitContinuation extends ContinuationImpl {
    /**
     * Nothing in this class sets collector; it is a slot on the frame for emit's use.
     */
    public kotlinx.coroutines.flow.FlowCollector collector;
    public Object o;
    public final MappingFlow owner;
    public int i;

    public OwnerEmitContinuation(MappingFlow mappingFlow, Continuation continuation) {
        super(continuation);
        this.owner = mappingFlow;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        o = object;
        // Setting the sign bit of i flags the resumption; the value argument is null.
        i |= 0x80000000;
        return owner.emit(null, this);
    }
}
