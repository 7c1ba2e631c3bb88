/*
 * Paused state of MessageV2Repository.refreshMessages: the resumed value, the label and one saved
 * holder object.
 */
package app.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AlarmPersistStep extends ContinuationImpl {

    public Object value;
    public int label;
    public final MessageV2Repository repository;

    public Object holder;

    public AlarmPersistStep(MessageV2Repository repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Marks the frame as resumed by setting the top bit of label, then calls refreshMessages
        // again with zero, nulls and this frame.
        this.label |= Integer.MIN_VALUE;
        return this.repository.refreshMessages(0, null, this, null);
    }

}
