/*
 * Suspension state for NavigationViewModel.resolveNavigation that keeps the resumed value and a
 * flag word; resuming calls resolveNavigation again with itself.
 */
package app.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveContinuation extends ContinuationImpl {
    public Object result;
    public int labelFlags;
    public final NavigationViewModel store;

    public SaveContinuation(NavigationViewModel navigationViewModel, Continuation continuation) {
        super(continuation);
        this.store = navigationViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelFlags |= Integer.MIN_VALUE;
        // The top bit of labelFlags is set just before this call, and the result, possibly the
        // suspended marker, is returned unchanged.
        return this.store.resolveNavigation(this);
    }
}
