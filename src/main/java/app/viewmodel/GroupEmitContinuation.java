/*
 * Carries ListMappingCollector.emit across a suspension. invokeSuspend stores the resume value and
 * calls emit again with this frame.
 */
package app.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GroupEmitContinuation extends ContinuationImpl {
    public Object o;
    public final ListMappingCollector group;
    public int i;

    public GroupEmitContinuation(ListMappingCollector listMappingCollector, Continuation continuation) {
        super(continuation);
        this.group = listMappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        o = object;
        // The sign bit of i marks a resumed call, and the value argument is null.
        i |= 0x80000000;
        return group.emit(null, this);
    }
}
