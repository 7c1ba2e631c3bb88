/*
 * Resumes a suspended NotificationCenterViewModel.reset call. It saves the resumed value in
 * result, sets the sign bit of continuationState, and calls the static reset again with the owning
 * view model and itself.
 */
package app.viewmodel;

import com.h43.jalrarix.pres.viewmodel.impl.NotificationCenterViewModel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NotificationCenterLoadContinuation extends ContinuationImpl {
    public NotificationCenterViewModel viewModel;
    public final NotificationCenterViewModel this$0;
    public int continuationState;
    public Object result;

    public NotificationCenterLoadContinuation(NotificationCenterViewModel notificationCenterViewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = notificationCenterViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        continuationState |= Integer.MIN_VALUE;
        // reset is static and takes the view model explicitly. The viewModel field stays unset
        // here, and only this$0 is passed.
        return NotificationCenterViewModel.reset(this.this$0, this);
    }
}
