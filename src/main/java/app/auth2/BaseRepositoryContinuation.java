/*
 * Holds the resume state of BaseRepository.callWithErrorHandling (the last result, a state label
 * and a saved repository) and re-enters that method when the suspended work completes.
 */
package app.auth2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class BaseRepositoryContinuation
    extends ContinuationImpl
{
        public BaseRepository helper;
    public Object result;
    public int label;
    public final BaseRepository repository;

    @Override
    public final Object invokeSuspend(final Object $result) {
        this.result = $result;
        // Setting the sign bit marks this as a resumption, then the method runs again with this
        // object as its continuation.
        this.label |= java.lang.Integer.MIN_VALUE;
        return this.repository.callWithErrorHandling(null,
                                                    null,
                                                    this);
    }

        public BaseRepositoryContinuation(final BaseRepository param1, final Continuation $completion) {
        super($completion);
        this.repository = param1;
    }
}
