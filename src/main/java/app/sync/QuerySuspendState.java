/*
 * Carries AccountManager.authenticateSession across a suspension, with AccountManager references
 * in both L$0 and L$1.
 */
package app.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class QuerySuspendState extends ContinuationImpl {
    public AccountManager L$0;
    public AccountManager L$1;
    public Object result;
    public int label;
    public final AccountManager this$0;

    public QuerySuspendState(AccountManager accountManager, Continuation continuation) {
        super(continuation);
        this.this$0 = accountManager;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        // Resuming passes 0 and null for the ordinary arguments plus this object, so earlier
        // values come back only through the saved fields.
        return this.this$0.authenticateSession(0, null, this);
    }
}
