/*
 * Suspension record for FlowStepCollector.emit that saves a downstream FlowCollector, a
 * LinkedHashMap and a PreviousScanV2 alongside the resumed value and flag word.
 */
package app.viewmodel;

import app.dispatch2.FlowStepCollector;
import app.domain.user.PreviousScanV2;
import java.util.LinkedHashMap;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class BelnoLinSuspendState extends ContinuationImpl {
    public FlowCollector collector;
    public final FlowStepCollector owner;
    public int resumeFlags;
    public Object result;
    public LinkedHashMap scan;
    public PreviousScanV2 stepCollector;

    public BelnoLinSuspendState(FlowStepCollector flowStepCollector, Continuation continuation) {
        super(continuation);
        this.owner = flowStepCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // With the top bit set, emit runs again with a null value and this object; whatever it
        // returns, suspended marker included, goes back to the coroutine runtime.
        this.resumeFlags |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
