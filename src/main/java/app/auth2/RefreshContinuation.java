/*
 * Suspension frame for FileRepository.fetchFromAccount; on resumption it stores the delivered
 * value, flags state and re-enters fetchFromAccount with two null placeholders and this frame,
 * which carries the call's progress.
 */
package app.auth2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshContinuation extends ContinuationImpl {
    public int state;

    public final FileRepository owner;
    public Object result;

    public RefreshContinuation(final FileRepository fileRepository, final Continuation continuation) {
        super(continuation);
        this.owner = fileRepository;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        this.result = o;
        // sign bit marks the call as resumed
        this.state |= Integer.MIN_VALUE;
        return this.owner.fetchFromAccount(null, null, this);
    }
}
