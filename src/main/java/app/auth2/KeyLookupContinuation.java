/*
 * Holds the resume state of DMAuthRepository.getConfigurationByPolicyId, keeping the result, a
 * label, a key and a repository across a suspension.
 */
package app.auth2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class KeyLookupContinuation
    extends ContinuationImpl
{
        public Object result;
    public int label;
    public DMAuthRepository helper;
    public String key;
    public final DMAuthRepository owner;

    @Override
    public final Object invokeSuspend(final Object $result) {
        this.result = $result;
        // The sign bit marks a resumption before the method is re-entered with this object as its
        // continuation.
        this.label |= java.lang.Integer.MIN_VALUE;
        return this.owner.getConfigurationByPolicyId(null, this);
    }

        public KeyLookupContinuation(final DMAuthRepository param1, final Continuation $completion) {
        super($completion);
        this.owner = param1;
    }
}
