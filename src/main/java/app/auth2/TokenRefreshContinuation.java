package app.auth2;

import app.auth.DMAuthConfigInfo;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Holds the resume state of DMAuthRepository.getConfigurationForEmail, keeping a DMAuthConfigInfo,
 * a repository and a key across a suspension.
 */
public final class TokenRefreshContinuation
    extends ContinuationImpl
{
        public Object result;
    public int label;
    public DMAuthConfigInfo session;
    public DMAuthRepository helper;
    public String key;
    public final DMAuthRepository owner;

    @Override
    public final Object invokeSuspend(final Object $result) {
        this.result = $result;
        // The sign bit marks a resumption before getConfigurationForEmail runs again with this
        // object.
        this.label |= java.lang.Integer.MIN_VALUE;
        return this.owner.getConfigurationForEmail(null, this);
    }

        public TokenRefreshContinuation(final DMAuthRepository param1, final Continuation $completion) {
        super($completion);
        this.owner = param1;
    }
}
