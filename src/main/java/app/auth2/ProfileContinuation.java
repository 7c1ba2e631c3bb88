/*
 * Suspension frame for AuthRepository.resolveRole: invokeSuspend records the value it is resumed
 * with, flags state and calls resolveRole again with a null argument and this frame, so the call
 * picks up where it paused.
 */
package app.auth2;

import app.domain.user.ParseFailure;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileContinuation extends ContinuationImpl {
    public int state;

    public final AuthRepository owner;
    public Object result;

    public ProfileContinuation(final AuthRepository authRepository, final Continuation continuation) {
        super(continuation);
        this.owner = authRepository;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        this.result = o;
        // sign bit marks the call as resumed
        this.state |= Integer.MIN_VALUE;
        return this.owner.resolveRole(null, this);
    }
}
