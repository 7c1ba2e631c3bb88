package app.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspended state of publishTitle. viewModel keeps the receiver across the suspension.
 */
public final class UpdateSuspendState extends ContinuationImpl {
    public final EventHistoryViewModel owner;
    public int resumeFlags;
    public Object result;
    public EventHistoryViewModel viewModel;

    public UpdateSuspendState(EventHistoryViewModel eventHistoryViewModel, Continuation continuation) {
        super(continuation);
        this.owner = eventHistoryViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume, so publishTitle continues from this frame.
        this.resumeFlags |= Integer.MIN_VALUE;
        return EventHistoryViewModel.publishTitle(this.owner, this);
    }
}
