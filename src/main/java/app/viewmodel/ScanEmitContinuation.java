/*
 * Resumes a suspended FlowStepCollector.emit call. The resumed value is kept in result, and emit
 * is re-entered with this object.
 */
package app.viewmodel;

import app.dashboard.DashboardInfo;
import app.dispatch2.FlowStepCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class ScanEmitContinuation extends ContinuationImpl {
    public final FlowStepCollector this$0;
    public DashboardInfo scan;
    public int continuationState;
    public Object result;
    public FlowCollector collector;

    public ScanEmitContinuation(FlowStepCollector flowStepCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = flowStepCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.continuationState |= Integer.MIN_VALUE;
        // emit receives null as its value, so the resumed step reads what it needs from this
        // object. The scan and collector fields are public and are not set in this class.
        return this.this$0.emit(null, this);
    }
}
