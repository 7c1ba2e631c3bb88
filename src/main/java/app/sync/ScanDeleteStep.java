/*
 * Paused state of AccountSyncManager.updateRecord, keeping the function field and the owner while
 * suspended.
 */
package app.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScanDeleteStep extends ContinuationImpl {

    public Object value;
    public int label;
    public final AccountSyncManager manager;

    public Ae.k function;

    public AccountSyncManager owner;

    public ScanDeleteStep(AccountSyncManager manager, Continuation continuation) {
        super(continuation);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // With the sign bit set on label, updateRecord is re-entered with two nulls and this
        // frame.
        this.label |= Integer.MIN_VALUE;
        return this.manager.updateRecord(null, null, this);
    }

}
