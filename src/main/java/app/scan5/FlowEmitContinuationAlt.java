/*
 * A second suspension frame for MappingFlowCollector2.emit, identical in behaviour. Resuming
 * records the value in result, sets label's sign bit, and re-enters emit with null and this frame.
 */
package app.scan5;

import app.viewmodel.MappingFlowCollector2;
import asyncctx.ResumeCallback;
import asyncstep.SuspendFrame;

public final class FlowEmitContinuationAlt extends SuspendFrame {
    public final MappingFlowCollector2 collector;
    public Object result;
    public int label;

    public FlowEmitContinuationAlt(MappingFlowCollector2 flowCollector, ResumeCallback continuation) {
        super(continuation);
        this.collector = flowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
