/*
 * Suspension state for AttachmentDetailViewModel.shareFileUri that keeps the resumed value, a flag
 * word and a slot for a view model; resuming calls shareFileUri again with itself.
 */
package app.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeleteContinuation extends ContinuationImpl {
    public AttachmentDetailViewModel savedViewModel;
    public Object result;
    public int labelFlags;
    public final AttachmentDetailViewModel repository;

    public DeleteContinuation(AttachmentDetailViewModel attachmentDetailViewModel, Continuation continuation) {
        super(continuation);
        this.repository = attachmentDetailViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelFlags |= Integer.MIN_VALUE;
        // Passes null as the first argument. Whatever shareFileUri returns, including the
        // suspended marker, goes back to the caller as is.
        return this.repository.shareFileUri(null, this);
    }
}
