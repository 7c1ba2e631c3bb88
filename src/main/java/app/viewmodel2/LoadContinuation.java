/*
 * Carries ConnectedViewModel.runRead across suspension, with slots for an AccessMode and a view
 * model, result for the value delivered on resumption and state for the resume point.
 * invokeSuspend re-enters runRead on the stored model with a null argument and this object, so the
 * read continues from the stored state.
 */
package app.viewmodel2;

import app.storage.AccessMode;
import com.h43.jalrarix.pres.viewmodel.impl.base.ConnectedViewModel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
    public AccessMode item;
    public ConnectedViewModel viewModel;
    public Object result;
    public int state;
    public final ConnectedViewModel model;

    public LoadContinuation(ConnectedViewModel connectedViewModel, Continuation continuation) {
        super(continuation);
        this.model = connectedViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // mark the call as resumed so the suspend function continues instead of restarting
        this.state |= Integer.MIN_VALUE;
        return ConnectedViewModel.runRead(this.model, null, this);
    }
}
