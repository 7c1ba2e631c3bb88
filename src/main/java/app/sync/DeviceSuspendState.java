/*
 * Resume point for AccountSyncManager.fetchRecord that keeps no local slots, only the delivered
 * result and label, and re-enters fetchRecord with a null first argument.
 */
package app.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeviceSuspendState extends ContinuationImpl {
    public Object result;
    public int label;
    public final AccountSyncManager this$0;

    public DeviceSuspendState(AccountSyncManager accountSyncManager, Continuation continuation) {
        super(continuation);
        this.this$0 = accountSyncManager;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchRecord(null, this);
    }
}
