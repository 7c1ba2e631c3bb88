/*
 * Handles the unlocked-badge screen: on creation it launches sessionCheck in viewModelScope, and
 * it turns button and back-press events into Dismiss or ShowAchievements navigation events.
 */
package app.viewmodel;

import android.app.Application;

import app.action2.ActionHandler;
import app.events.CloseEvent;
import app.events.Dismiss;
import app.events.OpenEvent;
import app.events.ShowAchievements;
import app.events.UnlockedBadgeBackPressed;
import app.milestone.BadgeState;
import app.model.PatientIdentity;
import app.sync.InsightCoordinator;
import app.viewmodel2.MonitoringViewModel;

import com.h43.jalrarix.pres.viewmodel.impl.UnlockedBadgeEventViewModelInstance1;

public final class UnlockedBadgeEventViewModel extends MonitoringViewModel implements ActionHandler {
    public final BadgeState config;
    public final InsightCoordinator badgeEventRepository;

    public UnlockedBadgeEventViewModel(Application application, PatientIdentity identity, BadgeState config) {
        super(application, identity);
        this.config = config;
        this.badgeEventRepository = (InsightCoordinator) getKodein().Instance(new UnlockedBadgeEventViewModelInstance1(), null);

        // Launched from the constructor, so the check starts once per view model and is cancelled
        // with viewModelScope when the view model is cleared.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> SessionCheckKt.sessionCheck(this, continuation));
    }

    /**
     * Back pressed on the badge screen closes it (Dismiss); other events are ignored.
     */
    public final void dispatch(Object event) {
        // Compared by identity, which works because each event is a singleton INSTANCE; null or
        // any other object posts nothing.
        if (event == UnlockedBadgeBackPressed.INSTANCE) {
            postEvent(Dismiss.INSTANCE);
        }
    }

    /**
     * The screen's buttons (UnlockedBadgeClickListener): close dismisses the screen, open goes on
     * to the achievements board; anything else is handled as by dispatch.
     */
    public final void onEvent(Object event) {
        if (event == CloseEvent.INSTANCE) {
            postEvent(Dismiss.INSTANCE);
        } else if (event == OpenEvent.INSTANCE) {
            postEvent(ShowAchievements.INSTANCE);
        } else {
            // Routing the rest to dispatch means a back press that arrives here also dismisses the
            // screen.
            dispatch(event);
        }
    }
}
