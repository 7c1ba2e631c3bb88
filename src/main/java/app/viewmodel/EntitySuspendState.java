/*
 * Suspension record for AttachmentDetailViewModel.emitDetail; it saves an AttachmentFileType, a
 * String key and a view model alongside the resumed value and flag word.
 */
package app.viewmodel;

import app.data.AttachmentFileType;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EntitySuspendState extends ContinuationImpl {
    public AttachmentFileType fileType;
    public String key;
    public final AttachmentDetailViewModel owner;
    public int resumeFlags;
    public Object result;
    public AttachmentDetailViewModel viewModel;

    public EntitySuspendState(AttachmentDetailViewModel attachmentDetailViewModel, Continuation continuation) {
        super(continuation);
        this.owner = attachmentDetailViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the top bit changes; emitDetail is re-entered with this object and null for both
        // other parameters.
        this.resumeFlags |= Integer.MIN_VALUE;
        return this.owner.emitDetail(null, null, this);
    }
}
