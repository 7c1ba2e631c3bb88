/*
 * Suspension frame for FileRepository.fetchWithAccount; on resumption it stores the delivered
 * value, flags state and re-enters fetchWithAccount with three null placeholders and this frame,
 * which carries the call's progress.
 */
package app.auth2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RegisterContinuation extends ContinuationImpl {
    public int state;

    public final FileRepository owner;
    public Object result;

    public RegisterContinuation(final FileRepository fileRepository, final Continuation continuation) {
        super(continuation);
        this.owner = fileRepository;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        this.result = o;
        // sign bit marks the call as resumed
        this.state |= Integer.MIN_VALUE;
        return this.owner.fetchWithAccount(null, null, null, this);
    }
}
