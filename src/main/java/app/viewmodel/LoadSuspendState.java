/*
 * Suspension record for the static AttachmentDetailViewModel.openAttachment; it saves an
 * attachment id string, a Patient3 and a view model besides the resumed value and flag word.
 */
package app.viewmodel;

import app.model.Patient3;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadSuspendState extends ContinuationImpl {
    public String attachmentId;
    public Patient3 patient;
    public final AttachmentDetailViewModel owner;
    public int resumeFlags;
    public Object result;
    public AttachmentDetailViewModel viewModel;

    public LoadSuspendState(AttachmentDetailViewModel attachmentDetailViewModel, Continuation continuation) {
        super(continuation);
        this.owner = attachmentDetailViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // openAttachment takes the owner explicitly, then two nulls and this object, once the top
        // bit is set.
        this.resumeFlags |= Integer.MIN_VALUE;
        return AttachmentDetailViewModel.openAttachment(this.owner, null, null, this);
    }
}
