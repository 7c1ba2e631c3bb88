/*
 * Suspension record for FlowStepCollector.emit holding a downstream FlowCollector, a
 * PreviousScanV2 and a second FlowStepCollector reference, plus the resumed value and flag word.
 */
package app.viewmodel;

import app.dispatch2.FlowStepCollector;
import app.domain.user.PreviousScanV2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class EmitStateSuspendState extends ContinuationImpl {
    public FlowCollector collector;
    public final FlowStepCollector owner;
    public int resumeFlags;
    public Object result;
    public PreviousScanV2 scan;
    public FlowStepCollector stepCollector;

    public EmitStateSuspendState(FlowStepCollector flowStepCollector, Continuation continuation) {
        super(continuation);
        this.owner = flowStepCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit is set with lower bits kept; emit then runs again with a null value and this
        // object as its continuation.
        this.resumeFlags |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
