/*
 * Paused state of AccountSyncManager.authenticate, saving a token string and the owner while
 * suspended.
 */
package app.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScanNotifyStep extends ContinuationImpl {

    public Object value;
    public int label;
    public final AccountSyncManager manager;

    public String token;

    public AccountSyncManager owner;

    public ScanNotifyStep(AccountSyncManager manager, Continuation continuation) {
        super(continuation);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Marks the frame as resumed via label's sign bit and re-enters authenticate with nulls
        // and this frame.
        this.label |= Integer.MIN_VALUE;
        return this.manager.authenticate(null, null, this);
    }

}
