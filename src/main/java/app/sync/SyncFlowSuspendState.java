/*
 * Saved state for SwitchingCollector.emit, keeping the collector, a downstream FlowCollector, a
 * List and two ne.b_2 values between steps.
 */
package app.sync;

import app.flow.SwitchingCollector;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class SyncFlowSuspendState extends ContinuationImpl {
    public Object result;
    public int label;
    public SwitchingCollector L$0;
    public FlowCollector L$1;
    public List L$2;
    public ne.b_2 L$3;
    public ne.b_2 L$4;
    public final SwitchingCollector this$0;

    public SyncFlowSuspendState(SwitchingCollector switchingCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = switchingCollector;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        // The value argument is null on re-entry, so result and the L$ slots hold everything the
        // resumed emit gets from before the pause.
        return this.this$0.emit(null, this);
    }
}
