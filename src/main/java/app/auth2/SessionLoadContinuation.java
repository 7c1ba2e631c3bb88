package app.auth2;

import continuations.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Resume state for updatePasswordPolicy.
 */
public final class SessionLoadContinuation
    extends ContinuationImpl
{
        public Object result;
    public int label;
    public final AuthConfigRepository owner;

    @Override
    public final Object invokeSuspend(final Object $result) {
        this.result = $result;
        this.label |= java.lang.Integer.MIN_VALUE;
        // The null arguments are placeholders. This continuation marks the call as a resumption.
        return this.owner.updatePasswordPolicy(null,
                                               null,
                                               this);
    }

        public SessionLoadContinuation(final AuthConfigRepository param1, final Continuation $completion) {
        super($completion);
        this.owner = param1;
    }
}
