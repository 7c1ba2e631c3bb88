/*
 * One click listener class serves several buttons of ReachedEventActivity, and the action number
 * fixed at construction picks what a click does. Actions 0 and 2 send dismiss and continue events
 * to the activity's view model. Action 1 asks the share view model to generate a badge image. Any
 * other value sends a view-badge event.
 */
package achievement.ui;

import android.view.View;

import app.events.ContinueEvent;
import app.events.DismissEvent;
import app.events.GenerateBadgeImage;
import app.events.ViewBadgeEvent;
import app.viewmodel.NavigationViewModel;
import app.viewmodel.ShareBadgeViewModel;

import com.h43.jalrarix.ui.achievement.ReachedEventActivity;

public final class ReachedEventClickListener implements View.OnClickListener {
    /**
     * Selects the onClick branch. Values other than 0, 1 and 2 fall through to the view-badge
     * event.
     */
    public final int action;
    public final ReachedEventActivity activity;

    public ReachedEventClickListener(ReachedEventActivity reachedEventActivity, int action) {
        this.action = action;
        this.activity = reachedEventActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ReachedEventActivity activity = this.activity;
        switch (this.action) {
            case 0:
                ((NavigationViewModel) activity.getViewModel()).onEvent(DismissEvent.INSTANCE);
                return;
            case 1:
                // The share view model's own config is passed back inside the generate event.
                ShareBadgeViewModel value = (ShareBadgeViewModel) activity.shareViewModel.getValue();
                value.postEvent(new GenerateBadgeImage(value.config));
                return;
            case 2:
                ((NavigationViewModel) activity.getViewModel()).onEvent(ContinueEvent.INSTANCE);
                return;
            default:
                ((NavigationViewModel) activity.getViewModel()).onEvent(ViewBadgeEvent.INSTANCE);
                return;
        }
    }
}
