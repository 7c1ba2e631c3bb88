/*
 * Carries ConnectedViewModel.collectRecords across suspension, with slots for a collection, its
 * iterator, the current item, a second collection, an index and a view model. Unlike the other
 * continuations it stores the resumed value in input rather than result. invokeSuspend re-enters
 * collectRecords with the stored model and this object, so iteration continues from the saved
 * state.
 */
package app.viewmodel2;

import com.h43.jalrarix.pres.viewmodel.impl.base.ConnectedViewModel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Collection;
import java.util.Iterator;

public final class ForEachContinuation extends ContinuationImpl {
    public Collection items;
    public Iterator iterator;
    public Object item;
    public Collection remaining;
    public int index;
    public ConnectedViewModel viewModel;
    public Object input;
    public Object result;
    public int state;
    public final ConnectedViewModel model;

    public ForEachContinuation(ConnectedViewModel connectedViewModel, Continuation continuation) {
        super(continuation);
        this.model = connectedViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.input = obj;
        // mark the call as resumed so the suspend function continues instead of restarting
        this.state |= Integer.MIN_VALUE;
        return ConnectedViewModel.collectRecords(this.model, this);
    }
}
