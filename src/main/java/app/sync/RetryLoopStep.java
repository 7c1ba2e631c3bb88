/*
 * Paused state of SyncCoordinator.markSynced, keeping the force and flag booleans, a count and the
 * owner across a suspension.
 */
package app.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RetryLoopStep extends ContinuationImpl {

    public Object value;
    public int label;
    public final SyncCoordinator coordinator;

    public boolean force;

    public int count;

    public boolean flag;

    public SyncCoordinator owner;

    public RetryLoopStep(SyncCoordinator coordinator, Continuation continuation) {
        super(continuation);
        this.coordinator = coordinator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Top bit of label set; markSynced is re-entered with zero and false, so the real values
        // come only from this frame.
        this.label |= Integer.MIN_VALUE;
        return this.coordinator.markSynced(0, false, this);
    }

}
