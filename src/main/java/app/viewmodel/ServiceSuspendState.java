/*
 * Suspension record for the static AttachmentDetailViewModel.loadAttachmentDetail, holding the
 * resumed value, the flag word and a saved view model.
 */
package app.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceSuspendState extends ContinuationImpl {
    public final AttachmentDetailViewModel owner;
    public int resumeFlags;
    public Object result;
    public AttachmentDetailViewModel viewModel;

    public ServiceSuspendState(AttachmentDetailViewModel attachmentDetailViewModel, Continuation continuation) {
        super(continuation);
        this.owner = attachmentDetailViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // For example resumeFlags 1 becomes -2147483647; loadAttachmentDetail then gets the owner
        // and this object.
        this.resumeFlags |= Integer.MIN_VALUE;
        return AttachmentDetailViewModel.loadAttachmentDetail(this.owner, this);
    }
}
