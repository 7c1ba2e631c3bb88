package app.account;

import app.data.flow.MappingCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Saved state of a suspended MappingCollector emit call, holding the resume result, the label word
 * and the collector that is called again on resume.
 */
public final class ObserveAccountsEmitContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final MappingCollector this$0;

    public ObserveAccountsEmitContinuation(MappingCollector observable, Continuation continuation) {
        super(continuation);
        this.this$0 = observable;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Adds the Integer.MIN_VALUE bit to label and leaves the lower bits intact, then passes
        // this object back into emit with a null value.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
