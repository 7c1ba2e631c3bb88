package app.auth2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Holds the resume state of DMAuthRepository.refreshTokens (the result and a label) and re-enters
 * that method when its suspended work completes.
 */
public final class StoreWriteContinuation
    extends ContinuationImpl
{
        public Object result;
    public int label;
    public final DMAuthRepository owner;

    @Override
    public final Object invokeSuspend(final Object $result) {
        this.result = $result;
        // The sign bit marks a resumption before refreshTokens runs again with this object as its
        // continuation.
        this.label |= java.lang.Integer.MIN_VALUE;
        return this.owner.refreshTokens(null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        this);
    }

        public StoreWriteContinuation(final DMAuthRepository param1, final Continuation $completion) {
        super($completion);
        this.owner = param1;
    }
}
