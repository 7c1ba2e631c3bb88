/*
 * Suspension state for ChangeFlowCollector.emit that keeps the resumed value and a flag word;
 * resuming calls emit again with itself.
 */
package app.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectContinuation extends ContinuationImpl {
    public Object result;
    public int labelFlags;
    public final ChangeFlowCollector collector;

    public CollectContinuation(ChangeFlowCollector changeFlowCollector, Continuation continuation) {
        super(continuation);
        this.collector = changeFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of labelFlags, then calls emit with a null value; the call's result,
        // which may be the suspended marker, is returned unchanged.
        this.labelFlags |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
