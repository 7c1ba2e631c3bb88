/*
 * Paused state of SyncCoordinator.hasPendingItems, keeping an Iterator and the owner so the
 * iteration position survives a suspension.
 */
package app.sync;

import java.util.Iterator;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BatchIteratorStep extends ContinuationImpl {

    public Object value;
    public int label;
    public final SyncCoordinator coordinator;

    public Iterator iterator;

    public SyncCoordinator owner;

    public BatchIteratorStep(SyncCoordinator coordinator, Continuation continuation) {
        super(continuation);
        this.coordinator = coordinator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Sets the sign bit, so label 0 becomes -2147483648, and re-enters hasPendingItems with
        // only this frame carrying data.
        this.label |= Integer.MIN_VALUE;
        return this.coordinator.hasPendingItems(null, this);
    }

}
