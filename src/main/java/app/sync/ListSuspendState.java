/*
 * Saved state for AccountManager.processPendingUpdate, keeping the manager and a Patient3 across a
 * pause; resuming records the value and re-enters processPendingUpdate.
 */
package app.sync;

import app.model.Patient3;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ListSuspendState extends ContinuationImpl {
    public AccountManager L$0;
    public Patient3 L$1;
    public Object result;
    public int label;
    public final AccountManager this$0;

    public ListSuspendState(AccountManager accountManager, Continuation continuation) {
        super(continuation);
        this.this$0 = accountManager;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        // Re-entry always passes 0 for the int argument along with this object.
        return this.this$0.processPendingUpdate(0, this);
    }
}
