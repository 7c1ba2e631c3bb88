/*
 * Holds the resume state of DMAuthRepository.requestTokens (the result and a label) and re-enters
 * that method when its suspended work completes.
 */
package app.auth2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SessionExchangeContinuation
    extends ContinuationImpl
{
        public Object result;
    public int label;
    public final DMAuthRepository owner;

    @Override
    public final Object invokeSuspend(final Object $result) {
        this.result = $result;
        // The sign bit marks a resumption before requestTokens runs again with this object as its
        // continuation, so it can pick up where the label says it stopped.
        this.label |= java.lang.Integer.MIN_VALUE;
        return this.owner.requestTokens(null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        this);
    }

        public SessionExchangeContinuation(final DMAuthRepository param1, final Continuation $completion) {
        super($completion);
        this.owner = param1;
    }
}
