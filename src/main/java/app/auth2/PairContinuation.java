/*
 * Suspension frame for MessageRepositoryImpl.loadMessageBundle; first and second keep two values
 * across suspensions, and invokeSuspend stores the delivered value, flags state and re-enters
 * loadMessageBundle with a null argument and this frame.
 */
package app.auth2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PairContinuation extends ContinuationImpl {
    public int state;

    public final MessageRepositoryImpl owner;
    public Object result;

    public Object first;

    public Object second;

    public PairContinuation(final MessageRepositoryImpl messageRepositoryImpl, final Continuation continuation) {
        super(continuation);
        this.owner = messageRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // sign bit marks the call as resumed
        this.state |= Integer.MIN_VALUE;
        return this.owner.loadMessageBundle(null, this);
    }
}
