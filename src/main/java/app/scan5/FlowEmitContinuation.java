/*
 * Suspension frame for MappingFlowCollector2.emit. On resume it stores the incoming value in
 * result, ORs the sign bit into label, and calls emit again with a null value and itself as the
 * frame.
 */
package app.scan5;

import app.viewmodel.MappingFlowCollector2;
import asyncctx.ResumeCallback;
import asyncstep.SuspendFrame;

public final class FlowEmitContinuation extends SuspendFrame {
    public final MappingFlowCollector2 collector;
    public Object result;
    public int label;

    public FlowEmitContinuation(MappingFlowCollector2 flowCollector, ResumeCallback continuation) {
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
