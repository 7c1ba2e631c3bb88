package app.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspended state of refreshEvents. viewModel keeps the receiver across the suspension.
 */
public final class CountSuspendState extends ContinuationImpl {
    public final EventHistoryViewModel owner;
    public int resumeFlags;
    public Object result;
    public EventHistoryViewModel viewModel;

    public CountSuspendState(EventHistoryViewModel eventHistoryViewModel, Continuation continuation) {
        super(continuation);
        this.owner = eventHistoryViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume, so refreshEvents continues from this frame.
        this.resumeFlags |= Integer.MIN_VALUE;
        return EventHistoryViewModel.refreshEvents(this.owner, this);
    }
}
