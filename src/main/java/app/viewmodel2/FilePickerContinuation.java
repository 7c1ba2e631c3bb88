/*
 * Carries FilePickerViewModel.pickAndStore across suspension, with a slot for a view model, result
 * for the value delivered on resumption and state for the resume point. invokeSuspend re-enters
 * pickAndStore on the stored model with false and this object, so the call continues where it
 * paused.
 */
package app.viewmodel2;

import com.h43.jalrarix.pres.viewmodel.impl.base.FilePickerViewModel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FilePickerContinuation extends ContinuationImpl {
    public FilePickerViewModel viewModel;
    public Object result;
    public int state;
    public final FilePickerViewModel model;

    public FilePickerContinuation(FilePickerViewModel filePickerViewModel, Continuation continuation) {
        super(continuation);
        this.model = filePickerViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // mark the call as resumed so the suspend function continues instead of restarting
        this.state |= Integer.MIN_VALUE;
        return FilePickerViewModel.pickAndStore(this.model, false, this);
    }
}
