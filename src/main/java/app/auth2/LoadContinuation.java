/*
 * Holds the resume state of AuthRepository.authenticate (the result, a label and a saved
 * repository) and re-enters that method when the suspended work completes.
 */
package app.auth2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import app.domain.user.ParseFailure;

public final class LoadContinuation
    extends ContinuationImpl
{
        public AuthRepository helper;
    public Object result;
    public int label;
    public final AuthRepository owner;

    @Override
    public final Object invokeSuspend(final Object $result) {
        this.result = $result;
        // The sign bit marks a resumption before authenticate runs again with this object as its
        // continuation.
        this.label |= java.lang.Integer.MIN_VALUE;
        return this.owner.authenticate(null, null, this);
    }

        public LoadContinuation(final AuthRepository param1, final Continuation $completion) {
        super($completion);
        this.owner = param1;
    }
}
