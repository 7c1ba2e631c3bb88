/*
 * Suspension state for the static ScanDetailViewModel.loadImages; resuming calls it again with
 * this continuation, null for the object arguments and false for the boolean.
 */
package app.viewmodel;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation2 extends ContinuationImpl {
    public Object result;
    public int labelFlags;
    public final ScanDetailViewModel repository;

    public LoadContinuation2(ScanDetailViewModel scanDetailViewModel, Continuation continuation) {
        super(continuation);
        this.repository = scanDetailViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelFlags |= Integer.MIN_VALUE;
        Object outcome = ScanDetailViewModel.loadImages(this.repository, null, this, null, false);
        // The suspended marker passes through untouched; any finished value is wrapped in a kotlin
        // Result for the caller.
        return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : new Result(outcome);
    }
}
