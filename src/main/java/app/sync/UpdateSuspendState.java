/*
 * Carries AccountSyncManager.fetchScanFile across a suspension, keeping the manager, a String and
 * an int in I$0.
 */
package app.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateSuspendState extends ContinuationImpl {
    public AccountSyncManager L$0;
    public String L$1;
    public int I$0;
    public Object result;
    public int label;
    public final AccountSyncManager this$0;

    public UpdateSuspendState(AccountSyncManager accountSyncManager, Continuation continuation) {
        super(continuation);
        this.this$0 = accountSyncManager;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        // Re-entry passes 0, 0 and null for the ordinary arguments, so only the saved String and
        // I$0 carry earlier values forward.
        return this.this$0.fetchScanFile(0, 0, null, this);
    }
}
