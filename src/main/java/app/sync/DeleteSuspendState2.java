/*
 * Carries AccountManager.applyAccountUpdate across a suspension, keeping the manager and a
 * Patient3; on resume it records the delivered value and calls applyAccountUpdate again with this
 * object.
 */
package app.sync;

import app.model.Patient3;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeleteSuspendState2 extends ContinuationImpl {
    public AccountManager L$0;
    public Patient3 L$1;
    public Object result;
    public int label;
    public final AccountManager this$0;

    public DeleteSuspendState2(AccountManager accountManager, Continuation continuation) {
        super(continuation);
        this.this$0 = accountManager;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The OR changes only bit 31 of label; e.g. label 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.applyAccountUpdate(null, this);
    }
}
