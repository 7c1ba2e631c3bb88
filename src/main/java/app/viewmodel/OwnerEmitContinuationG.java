/*
 * Resume frame for MappingFlow.emit. It saves the resume value in o and re-enters emit on the same
 * owner.
 */
package app.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OwnerEmitContinuationG extends ContinuationImpl {
    public Object o;
    public final MappingFlow owner;
    public int i;

    public OwnerEmitContinuationG(MappingFlow mappingFlow, Continuation continuation) {
        super(continuation);
        this.owner = mappingFlow;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        o = object;
        // Setting the sign bit of i flags the resumption; emit gets a null value.
        i |= 0x80000000;
        return owner.emit(null, this);
    }
}
