/*
 * Resume state for AccountSyncManager.login with an int first parameter, keeping two untyped
 * values and a String between steps.
 */
package app.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateSuspendState2 extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public String L$2;
    public Object result;
    public int label;
    public final AccountSyncManager this$0;

    public UpdateSuspendState2(AccountSyncManager accountSyncManager, Continuation continuation) {
        super(continuation);
        this.this$0 = accountSyncManager;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        // Passes 0, two nulls and this object, so earlier inputs come back only through L$0 to
        // L$2.
        return this.this$0.login(0, null, null, this);
    }
}
