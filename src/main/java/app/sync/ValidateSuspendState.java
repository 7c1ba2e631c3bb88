/*
 * Saved state for AccountSyncManager.bookAppointment, keeping two untyped values, two booleans and
 * an int between steps.
 */
package app.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ValidateSuspendState extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public boolean Z$0;
    public boolean Z$1;
    public int I$0;
    public Object result;
    public int label;
    public final AccountSyncManager this$0;

    public ValidateSuspendState(AccountSyncManager accountSyncManager, Continuation continuation) {
        super(continuation);
        this.this$0 = accountSyncManager;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        // Re-entry passes null, false, null, 0 and false for the five ordinary arguments, so
        // earlier flags and numbers come back only through the Z$ and I$ fields.
        return this.this$0.bookAppointment(null, false, null, 0, false, this);
    }
}
