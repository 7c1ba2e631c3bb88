/*
 * Suspension record for AttachmentDetailViewModel.refreshAttachment, saving a raw string value and
 * a view model alongside the resumed value and flag word.
 */
package app.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ParseSuspendState extends ContinuationImpl {
    public final AttachmentDetailViewModel owner;
    public int resumeFlags;
    public String rawValue;
    public Object result;
    public AttachmentDetailViewModel viewModel;

    public ParseSuspendState(AttachmentDetailViewModel attachmentDetailViewModel, Continuation continuation) {
        super(continuation);
        this.owner = attachmentDetailViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // With bit 31 set, refreshAttachment is re-entered with three nulls and this object as
        // continuation.
        this.resumeFlags |= Integer.MIN_VALUE;
        return this.owner.refreshAttachment(null, null, null, this);
    }
}
