package app.account;

import app.data.flow.MappingCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Stores the state of a suspended MappingCollector emit call: the resume result, the label word
 * and the collector to call back into.
 */
public final class ObserveAccountEmitContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final MappingCollector this$0;

    public ObserveAccountEmitContinuation(MappingCollector accountObservable, Continuation continuation) {
        super(continuation);
        this.this$0 = accountObservable;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and keeps its other bits, then calls emit on the collector
        // with a null value and this object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
