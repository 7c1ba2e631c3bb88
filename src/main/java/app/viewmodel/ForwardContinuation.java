/*
 * Suspension state for ChangeFlowCollector.emit with public slots for a FlowCollector, an
 * ImageInfo and a Patient3, alongside the resumed value and flag word. Resuming calls emit again
 * with itself.
 */
package app.viewmodel;

import app.model.ImageInfo;
import app.model.Patient3;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class ForwardContinuation extends ContinuationImpl {
    public Object result;
    public int labelFlags;
    public FlowCollector collector;
    public ImageInfo item;
    public Patient3 source;
    public final ChangeFlowCollector flow;

    public ForwardContinuation(ChangeFlowCollector changeFlowCollector, Continuation continuation) {
        super(continuation);
        this.flow = changeFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelFlags |= Integer.MIN_VALUE;
        // The value argument is null here, and emit's result, possibly the suspended marker, is
        // passed straight back.
        return this.flow.emit(null, this);
    }
}
