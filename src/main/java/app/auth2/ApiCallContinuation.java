/*
 * Suspension frame for AuthRepository.authenticateWithToken: when resumed, invokeSuspend keeps the
 * delivered value in result, flags state, and re-enters authenticateWithToken with placeholder
 * arguments plus this frame, so the call continues from what the frame holds.
 */
package app.auth2;

import app.domain.user.ParseFailure;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ApiCallContinuation extends ContinuationImpl {
    public int state;

    public final AuthRepository owner;
    public AuthRepository caller;
    public Object result;

    public ApiCallContinuation(final AuthRepository authRepository, final Continuation continuation) {
        super(continuation);
        this.owner = authRepository;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        this.result = o;
        // sign bit marks the call as resumed
        this.state |= Integer.MIN_VALUE;
        return this.owner.authenticateWithToken(null, 0, this);
    }
}
