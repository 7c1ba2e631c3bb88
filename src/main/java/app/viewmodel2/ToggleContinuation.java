/*
 * Carries ConnectedViewModel.performSync across suspension, with a view model slot, result for the
 * value delivered on resumption and state for the resume point. invokeSuspend re-enters
 * performSync on the stored model with false and this object, so the sync continues where it
 * paused.
 */
package app.viewmodel2;

import com.h43.jalrarix.pres.viewmodel.impl.base.ConnectedViewModel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ToggleContinuation extends ContinuationImpl {
    public ConnectedViewModel viewModel;
    public Object result;
    public int state;
    public final ConnectedViewModel model;

    public ToggleContinuation(ConnectedViewModel connectedViewModel, Continuation continuation) {
        super(continuation);
        this.model = connectedViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // mark the call as resumed so the suspend function continues instead of restarting
        this.state |= Integer.MIN_VALUE;
        return ConnectedViewModel.performSync(this.model, false, this);
    }
}
