/*
 * Paused state of MessageV2Repository.uploadMessage, which saves nothing beyond the resumed value
 * and label.
 */
package app.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DispatchStep extends ContinuationImpl {

    public Object value;
    public int label;
    public final MessageV2Repository repository;

    public DispatchStep(MessageV2Repository repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Label gets its sign bit, then uploadMessage runs again with zero, nulls and this frame.
        this.label |= Integer.MIN_VALUE;
        return this.repository.uploadMessage(null, 0, null, null, null, this);
    }

}
