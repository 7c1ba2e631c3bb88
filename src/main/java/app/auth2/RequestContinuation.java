/*
 * Holds the resume state of UploadRepository.uploadFile (the result and a label) and re-enters
 * that method when the suspended upload work completes.
 */
package app.auth2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class RequestContinuation
    extends ContinuationImpl
{
        public Object result;
    public int label;
    public final UploadRepository owner;

    @Override
    public final Object invokeSuspend(final Object $result) {
        this.result = $result;
        // The sign bit marks a resumption before uploadFile runs again with this object as its
        // continuation.
        this.label |= java.lang.Integer.MIN_VALUE;
        return this.owner.uploadFile(null,
                                     null,
                                     null,
                                     null,
                                     this);
    }

        public RequestContinuation(final UploadRepository param1, final Continuation $completion) {
        super($completion);
        this.owner = param1;
    }
}
