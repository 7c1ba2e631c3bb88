/*
 * Suspension record for the static NotificationCenterViewModel.fetchNotifications; it saves a
 * boolean and a view model beside the resumed value and flag word.
 */
package app.viewmodel;

import com.h43.jalrarix.pres.viewmodel.impl.NotificationCenterViewModel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NotificationCenterSuspendState extends ContinuationImpl {
    public boolean loaded;
    public final NotificationCenterViewModel model;
    public int resumeFlags;
    public Object result;
    public NotificationCenterViewModel viewModel;

    public NotificationCenterSuspendState(NotificationCenterViewModel notificationCenterViewModel, Continuation continuation) {
        super(continuation);
        this.model = notificationCenterViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only the sign bit; fetchNotifications then gets the model, false for its boolean
        // parameter, and this object as continuation.
        this.resumeFlags |= Integer.MIN_VALUE;
        return NotificationCenterViewModel.fetchNotifications(this.model, false, this);
    }
}
