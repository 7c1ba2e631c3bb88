/*
 * Carries AccountManager.registerUser across a suspension, keeping the manager in L$0 and one
 * untyped value in L$1.
 */
package app.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MergeSuspendState extends ContinuationImpl {
    public AccountManager L$0;
    public Object L$1;
    public Object result;
    public int label;
    public final AccountManager this$0;

    public MergeSuspendState(AccountManager accountManager, Continuation continuation) {
        super(continuation);
        this.this$0 = accountManager;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        // All three ordinary arguments are null, so only this object carries data into the resumed
        // registerUser call.
        return this.this$0.registerUser(null, null, null, this);
    }
}
