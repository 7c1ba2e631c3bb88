/*
 * Carries the suspended state of emit on the TransformStage it holds. Each resume stores the value
 * in result and calls emit again with a null value and this continuation.
 */
package app.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.transform.TransformStage;

public final class FlowEmitContinuationC5 extends ContinuationImpl {
    public Object result;
    public int label;
    public final TransformStage collector;

    public FlowEmitContinuationC5(TransformStage transformStage, Continuation continuation) {
        super(continuation);
        this.collector = transformStage;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label marks a resume, which lets emit reuse this continuation.
        this.label |= 0x80000000;
        return this.collector.emit((Object) null, this);
    }
}
