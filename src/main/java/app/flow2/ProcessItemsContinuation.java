/*
 * Stores the suspended state of GuardianPatientListPresenter.processItems: the presenter, an
 * Iterator and the current Patient in L$0 to L$2. This lets the iteration continue from the saved
 * iterator after a suspension.
 */
package app.flow2;

import app.model.Patient;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;

public final class ProcessItemsContinuation extends ContinuationImpl {
    public GuardianPatientListPresenter L$0;
    public Iterator L$1;
    public Patient L$2;
    public int label;
    public Object result;
    public final GuardianPatientListPresenter this$0;

    public ProcessItemsContinuation(GuardianPatientListPresenter $receiver, Continuation $completion) {
        super($completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit is added, and the lower bits of label stay as they were.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.processItems(null, this);
    }
}
