/*
 * Resume state for MappingCollector.emit; it holds only the delivered result and label, and
 * invokeSuspend calls emit again with a null value and itself as the continuation.
 */
package app.sync;

import app.data.flow.MappingCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitSuspendState5 extends ContinuationImpl {
    public Object result;
    public int label;
    public final MappingCollector this$0;

    public EmitSuspendState5(MappingCollector mappingCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = mappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
