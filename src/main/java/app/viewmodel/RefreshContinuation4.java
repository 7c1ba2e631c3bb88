/*
 * Suspension state for the static ScanDetailViewModel.buildPreview, with slots for a PreviousScan
 * and a DatedTextState besides the resumed value and flag word; resuming calls buildPreview again
 * with itself.
 */
package app.viewmodel;

import agenda.item.DatedTextState;
import app.domain.user.PreviousScan;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshContinuation4 extends ContinuationImpl {
    public PreviousScan model;
    public DatedTextState request;
    public Object result;
    public int labelFlags;
    public final ScanDetailViewModel repository;

    public RefreshContinuation4(ScanDetailViewModel scanDetailViewModel, Continuation continuation) {
        super(continuation);
        this.repository = scanDetailViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelFlags |= Integer.MIN_VALUE;
        // Both object arguments are null, and the result, possibly the suspended marker, is
        // returned as is.
        return ScanDetailViewModel.buildPreview(this.repository, null, null, this);
    }
}
