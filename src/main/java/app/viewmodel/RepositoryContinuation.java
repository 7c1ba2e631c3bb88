/*
 * Resume frame for AttachmentDetailViewModel.showOrDownload. It stores the resume value and calls
 * the method again with owner and this object.
 */
package app.viewmodel;

import app.model.Patient3;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryContinuation extends ContinuationImpl {
    public AttachmentDetailViewModel viewModel;
    /**
     * viewModel, record and text are not set here; they are slots that keep values across the
     * suspension.
     */
    public Patient3 record;
    public String text;
    public Object o;
    public int i;
    public final AttachmentDetailViewModel owner;

    public RepositoryContinuation(AttachmentDetailViewModel owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        o = object;
        // The sign bit of i marks the re-entry; both value arguments are null.
        i |= 0x80000000;
        return AttachmentDetailViewModel.showOrDownload(owner, null, null, this);
    }
}
