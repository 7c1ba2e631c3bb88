/*
 * Resumes a suspended FlowStepCollector.emit call. It stores the resumed value in result and
 * enters emit again on repository with itself as the continuation.
 */
package app.viewmodel;

import app.dispatch2.FlowStepCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScanEmitContinuationM0 extends ContinuationImpl {
    public final FlowStepCollector repository;
    public int continuationState;
    public Object result;

    public ScanEmitContinuationM0(FlowStepCollector flowStepCollector, Continuation continuation) {
        super(continuation);
        this.repository = flowStepCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets only the top bit, so a state of 0 becomes
        // Integer.MIN_VALUE.
        this.continuationState |= Integer.MIN_VALUE;
        return this.repository.emit(null, this);
    }
}
