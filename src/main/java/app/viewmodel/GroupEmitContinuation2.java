/*
 * Stores the collector, the resume result and the label for a suspended ListMappingCollector.emit
 * call.
 */
package app.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GroupEmitContinuation2 extends ContinuationImpl {
    public final ListMappingCollector group;

    public Object result;

    public int label;

    public GroupEmitContinuation2(ListMappingCollector group, Continuation continuation) {
        super(continuation);
        this.group = group;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of label flags the resume before emit is called again with a null value and
        // this object.
        label |= Integer.MIN_VALUE;
        return group.emit(null, this);
    }
}
