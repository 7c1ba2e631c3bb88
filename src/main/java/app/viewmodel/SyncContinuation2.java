/*
 * Suspension state for NavigationViewModel.hasMessage that keeps the resumed value and a flag
 * word; resuming calls hasMessage again with itself.
 */
package app.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncContinuation2 extends ContinuationImpl {
    public Object result;
    public int labelFlags;
    public final NavigationViewModel store;

    public SyncContinuation2(NavigationViewModel navigationViewModel, Continuation continuation) {
        super(continuation);
        this.store = navigationViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelFlags |= Integer.MIN_VALUE;
        // Runs after the top bit of labelFlags is set, and returns hasMessage's result, possibly
        // the suspended marker, unchanged.
        return this.store.hasMessage(this);
    }
}
