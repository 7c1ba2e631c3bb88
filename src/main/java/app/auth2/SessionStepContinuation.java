/*
 * Holds the resume state of DMAuthRepository.loadAuthConfig, keeping a DMAuthConfigInfo and a
 * repository across a suspension along with the result and label.
 */
package app.auth2;

import app.auth.DMAuthConfigInfo;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SessionStepContinuation
    extends ContinuationImpl
{
        public Object result;
    public int label;
    public DMAuthConfigInfo session;
    public DMAuthRepository helper;
    public final DMAuthRepository owner;

    @Override
    public final Object invokeSuspend(final Object $result) {
        this.result = $result;
        // The sign bit marks a resumption before loadAuthConfig runs again with this object.
        this.label |= java.lang.Integer.MIN_VALUE;
        return this.owner.loadAuthConfig(this);
    }

        public SessionStepContinuation(final DMAuthRepository param1, final Continuation $completion) {
        super($completion);
        this.owner = param1;
    }
}
