/*
 * Stores the suspended state of GuardianPatientListPresenter.reloadPatients: the presenter in L$0
 * and an AccountManager in L$1. On resume it records the result and calls the static method again
 * with this continuation.
 */
package app.flow2;

import app.sync.AccountManager;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReloadPatientsContinuation extends ContinuationImpl {
    public GuardianPatientListPresenter L$0;
    public AccountManager L$1;
    public int label;
    public Object result;
    public final GuardianPatientListPresenter this$0;

    public ReloadPatientsContinuation(GuardianPatientListPresenter $receiver, Continuation $completion) {
        super($completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Only the sign bit of label changes.
        this.label |= Integer.MIN_VALUE;
        return GuardianPatientListPresenter.reloadPatients(this.this$0, this);
    }
}
