/*
 * Paused state of SyncCoordinator.shouldSync, which saves only the resumed value and label.
 */
package app.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PendingSyncStep extends ContinuationImpl {

    public Object value;
    public int label;
    public final SyncCoordinator coordinator;

    public PendingSyncStep(SyncCoordinator coordinator, Continuation continuation) {
        super(continuation);
        this.coordinator = coordinator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Sets the sign bit of label, then calls shouldSync again with null and this frame.
        this.label |= Integer.MIN_VALUE;
        return this.coordinator.shouldSync(null, this);
    }

}
