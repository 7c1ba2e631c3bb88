/*
 * Holds the paused state of AccountSyncManager.applyScanUpdate: the resumed value, the label, and
 * the saved state, patient, scan, data and owner.
 */
package app.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AlarmFlowStep extends ContinuationImpl {

    public Object value;
    public int label;
    public final AccountSyncManager manager;

    public Enum state;

    public Object patient;

    public Object scan;

    public Object data;

    public AccountSyncManager owner;

    public AlarmFlowStep(AccountSyncManager manager, Continuation continuation) {
        super(continuation);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Setting the sign bit turns label 1 into -2147483647; applyScanUpdate is then re-entered
        // with null arguments and this frame.
        this.label |= Integer.MIN_VALUE;
        return this.manager.applyScanUpdate(null, null, null, null, this);
    }

}
