/*
 * Keeps a suspended ListMappingCollector.emit call resumable by holding its collector, the resume
 * result and the label.
 */
package app.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GroupEmitContinuation22 extends ContinuationImpl {
    public final ListMappingCollector group;

    public Object result;

    public int label;

    public GroupEmitContinuation22(ListMappingCollector group, Continuation continuation) {
        super(continuation);
        this.group = group;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label marks the resume; emit then runs again with this
        // continuation.
        label |= Integer.MIN_VALUE;
        return group.emit(null, this);
    }
}
