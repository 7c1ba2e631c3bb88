/*
 * Suspension record for AttachmentDetailViewModel.openFileIfDownloaded, holding the resumed value,
 * the flag word and a saved view model.
 */
package app.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AssignSuspendState extends ContinuationImpl {
    public final AttachmentDetailViewModel owner;
    public int resumeFlags;
    public Object result;
    public AttachmentDetailViewModel viewModel;

    public AssignSuspendState(AttachmentDetailViewModel attachmentDetailViewModel, Continuation continuation) {
        super(continuation);
        this.owner = attachmentDetailViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The OR leaves every lower bit of resumeFlags as it was; openFileIfDownloaded is
        // re-entered with this object and two null parameters.
        this.resumeFlags |= Integer.MIN_VALUE;
        return this.owner.openFileIfDownloaded(null, null, this);
    }
}
