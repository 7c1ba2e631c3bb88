/*
 * Holds the resume state of a suspended AppointmentFinder.emit call: the finder, the delivered
 * result and the label.
 */
package app.viewmodel;

import app.storage.AppointmentFinder;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowEmitContinuation extends ContinuationImpl {
    public final AppointmentFinder finder;

    public Object result;

    public int label;

    public FlowEmitContinuation(AppointmentFinder finder, Continuation continuation) {
        super(continuation);
        this.finder = finder;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the resume by setting the sign bit of label, then re-enters emit on the finder
        // with this object.
        label |= Integer.MIN_VALUE;
        return finder.emit(null, this);
    }
}
