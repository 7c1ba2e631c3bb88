/*
 * Stores the suspended state of AccountListPresenter.dispatchEvent, which is the presenter and a
 * PatientAccount. On resume it records the result and calls dispatchEvent again with this object.
 */
package app.flow2;

import app.model.PatientAccount;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DispatchEventContinuation extends ContinuationImpl {
    public AccountListPresenter L$0;
    public PatientAccount L$1;
    public int label;
    public Object result;
    public final AccountListPresenter this$0;

    public DispatchEventContinuation(AccountListPresenter $receiver, Continuation $completion) {
        super($completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Only the top bit of label changes here.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.dispatchEvent(null, null, this);
    }
}
