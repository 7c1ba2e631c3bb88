/*
 * Suspension record for AttachmentDetailViewModel.fetchFile, holding the resumed value, the flag
 * word and a saved view model.
 */
package app.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ToggleFlagSuspendState extends ContinuationImpl {
    public final AttachmentDetailViewModel owner;
    public int resumeFlags;
    public Object result;
    public AttachmentDetailViewModel viewModel;

    public ToggleFlagSuspendState(AttachmentDetailViewModel attachmentDetailViewModel, Continuation continuation) {
        super(continuation);
        this.owner = attachmentDetailViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // fetchFile is re-entered with two nulls, false for its boolean parameter and this object,
        // once the sign bit is set.
        this.resumeFlags |= Integer.MIN_VALUE;
        return this.owner.fetchFile(null, null, false, this);
    }
}
