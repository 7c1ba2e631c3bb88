/*
 * Paused state of EventSyncRepository.sendEventUpdate, saving the owner while the call is
 * suspended.
 */
package app.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class QueueStep extends ContinuationImpl {

    public Object value;
    public int label;
    public final EventSyncRepository repository;

    public EventSyncRepository owner;

    public QueueStep(EventSyncRepository repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Sets the sign bit of label and calls sendEventUpdate again with zero, null, this frame
        // and null.
        this.label |= Integer.MIN_VALUE;
        return this.repository.sendEventUpdate(0, null, this, null);
    }

}
