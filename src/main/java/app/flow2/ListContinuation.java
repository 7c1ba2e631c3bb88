/*
 * Stores the suspended state of GuardianPatientListPresenter.loadPatients, with the presenter in
 * L$0 and a List in L$1. It re-enters loadPatients with this object when resumed.
 */
package app.flow2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

public final class ListContinuation extends ContinuationImpl {
    public GuardianPatientListPresenter L$0;
    public List L$1;
    public int label;
    public Object result;
    public final GuardianPatientListPresenter this$0;

    public ListContinuation(GuardianPatientListPresenter $receiver, Continuation $completion) {
        super($completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // For example, label 1 turns into Integer.MIN_VALUE + 1.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadPatients(this);
    }
}
