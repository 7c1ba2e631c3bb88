/*
 * Holds the suspended state of an AccountFlowMapper emit call: the resumed result, the label word
 * and the mapper that is called again on resume.
 */
package app.account;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AccountFlowEmitContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final AccountFlowMapper this$0;

    public AccountFlowEmitContinuation(AccountFlowMapper mapper, Continuation continuation) {
        super(continuation);
        this.this$0 = mapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label and keeps its lower bits, then calls emit again with a null
        // value and this object as the continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
