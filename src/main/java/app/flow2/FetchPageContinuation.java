/*
 * Stores the suspended state of GuardianPatientListPresenter.fetchPage, which is just the
 * presenter in L$0, and re-enters fetchPage with this object when resumed.
 */
package app.flow2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchPageContinuation extends ContinuationImpl {
    public GuardianPatientListPresenter L$0;
    public int label;
    public Object result;
    public final GuardianPatientListPresenter this$0;

    public FetchPageContinuation(GuardianPatientListPresenter $receiver, Continuation $completion) {
        super($completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // A label of 1 becomes Integer.MIN_VALUE + 1; nothing but the sign bit changes.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchPage(this);
    }
}
