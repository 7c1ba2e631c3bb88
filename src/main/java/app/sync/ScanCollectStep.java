/*
 * Paused state of ScanStore.updatePlanningState, saving the Scan and owner across a suspension.
 */
package app.sync;

import app.capture.Scan;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScanCollectStep extends ContinuationImpl {

    public Object value;
    public int label;
    public final ScanStore manager;

    public Scan scan;

    public ScanStore owner;

    public ScanCollectStep(ScanStore manager, Continuation continuation) {
        super(continuation);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Label gets its top bit, then updatePlanningState runs again with null and this frame.
        this.label |= Integer.MIN_VALUE;
        return this.manager.updatePlanningState(null, this);
    }

}
