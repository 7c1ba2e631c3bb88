/*
 * Paused state of EventSyncRepository.sendEvent, saving the owner alongside the resumed value and
 * label.
 */
package app.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReportStep extends ContinuationImpl {

    public Object value;
    public int label;
    public final EventSyncRepository repository;

    public EventSyncRepository owner;

    public ReportStep(EventSyncRepository repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Marks the frame as resumed through label's sign bit, then calls sendEvent with zero,
        // nulls and this frame.
        this.label |= Integer.MIN_VALUE;
        return this.repository.sendEvent(0, null, this, null);
    }

}
