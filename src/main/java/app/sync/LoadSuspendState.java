/*
 * Resume state for AccountSyncManager.fetchCredentials with one untyped slot L$0; invokeSuspend
 * re-enters fetchCredentials passing 0, null, this object and null.
 */
package app.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadSuspendState extends ContinuationImpl {
    public Object L$0;
    public Object result;
    public int label;
    public final AccountSyncManager this$0;

    public LoadSuspendState(AccountSyncManager accountSyncManager, Continuation continuation) {
        super(continuation);
        this.this$0 = accountSyncManager;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Only bit 31 is set; e.g. label 3 becomes -2147483645.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchCredentials(0, null, this, null);
    }
}
