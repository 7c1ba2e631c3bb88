package app.account;

import app.data.flow.MappingCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for a suspended MappingCollector emit: it keeps the resume result, the label word
 * and the collector to resume.
 */
public final class ObserveEmitContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final MappingCollector this$0;

    public ObserveEmitContinuation(MappingCollector collector, Continuation continuation) {
        super(continuation);
        this.this$0 = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Turns on the top bit of label without touching its lower bits, then calls the
        // collector's emit with a null value and this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
