/*
 * Keeps the result and label of a suspended call on its DMAuthRepository and re-enters that method
 * when the work completes.
 */
package app.auth2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Resume state for sendAuthRequest.
 */
public final class SessionLoadContinuation
    extends ContinuationImpl
{
        public Object result;
    public int label;
    public final DMAuthRepository owner;

    @Override
    public final Object invokeSuspend(final Object $result) {
        this.result = $result;
        // The sign bit marks a resumption before the method runs again with this object as its
        // continuation.
        this.label |= java.lang.Integer.MIN_VALUE;
        return this.owner.sendAuthRequest(null,
                                               null,
                                               this);
    }

        public SessionLoadContinuation(final DMAuthRepository param1, final Continuation $completion) {
        super($completion);
        this.owner = param1;
    }
}
