/*
 * Paused state of EventSyncRepository.requestSync, saving the owner while the call is suspended.
 */
package app.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScheduleRefreshStep extends ContinuationImpl {

    public Object value;
    public int label;
    public final EventSyncRepository repository;

    public EventSyncRepository owner;

    public ScheduleRefreshStep(EventSyncRepository repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Sets the sign bit of label, then re-enters requestSync with two nulls and this frame.
        this.label |= Integer.MIN_VALUE;
        return this.repository.requestSync(null, null, this);
    }

}
