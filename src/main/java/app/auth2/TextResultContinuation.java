package app.auth2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import app.domain.user.OAuthToken;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Resumes DMAuthRepository.fetchBearerToken and turns the string it produces into an OAuthToken.
 */
public final class TextResultContinuation
    extends ContinuationImpl
{
        public Object result;
    public int label;
    public final DMAuthRepository owner;

    @Override
    public final Object invokeSuspend(final Object $result) {
        this.result = $result;
        this.label |= java.lang.Integer.MIN_VALUE;
        final Object token = this.owner.fetchBearerToken(null, this);
        // If the call suspends again, the marker is passed up unchanged so the caller also
        // suspends.
        if (token == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return token;
        }

        // Otherwise the call finished, so its value is a String that is wrapped as the token.
        final String it = (String)token;
        return new OAuthToken(it);
    }

        public TextResultContinuation(final DMAuthRepository param1, final Continuation $completion) {
        super($completion);
        this.owner = param1;
    }
}
