/*
 * A further TrackStateFlow.emit resume state with no local slots; each resume writes result, sets
 * bit 31 of label and hands this object back to emit.
 */
package app.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitSuspendState4 extends ContinuationImpl {
    public Object result;
    public int label;
    public final TrackStateFlow this$0;

    public EmitSuspendState4(TrackStateFlow trackStateFlow, Continuation continuation) {
        super(continuation);
        this.this$0 = trackStateFlow;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
