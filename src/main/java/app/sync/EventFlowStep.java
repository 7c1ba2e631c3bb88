/*
 * Paused state of ScanStore.prepareScanImages, saving a Patient and an owner across a suspension.
 */
package app.sync;

import app.model.Patient;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EventFlowStep extends ContinuationImpl {

    public Object value;
    public int label;
    public final ScanStore manager;

    public Patient patient;

    public Object owner;

    public EventFlowStep(ScanStore manager, Continuation continuation) {
        super(continuation);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Setting the sign bit of label, e.g. 1 to -2147483647, comes before prepareScanImages is
        // re-entered.
        this.label |= Integer.MIN_VALUE;
        return this.manager.prepareScanImages(null, this);
    }

}
