/*
 * Carries AccountSyncManager.isAvailable across a suspension, keeping the manager and two untyped
 * values.
 */
package app.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveSuspendState2 extends ContinuationImpl {
    public AccountSyncManager L$0;
    public Object L$1;
    public Object L$2;
    public Object result;
    public int label;
    public final AccountSyncManager this$0;

    public SaveSuspendState2(AccountSyncManager accountSyncManager, Continuation continuation) {
        super(continuation);
        this.this$0 = accountSyncManager;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        // Both ordinary arguments are null on re-entry, so only this object's fields carry the
        // earlier inputs forward.
        return this.this$0.isAvailable(null, null, this);
    }
}
