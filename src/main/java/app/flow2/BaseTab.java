/*
 * Keeps the state of GuardianPatientListPresenter.mergeStatuses while it is suspended: a List in
 * L$0 plus label and result. When resumed, it re-enters mergeStatuses with itself as the
 * continuation.
 */
package app.flow2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

public final class BaseTab extends ContinuationImpl {
    public List L$0;
    public int label;
    public Object result;
    public final GuardianPatientListPresenter this$0;

    public BaseTab(GuardianPatientListPresenter $receiver, Continuation $completion) {
        super($completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Only the sign bit is set, so the lower bits of label keep their value.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.mergeStatuses(null, this);
    }
}
