/*
 * One click listener class serves several buttons of UnlockedBadgeEventActivity, and the action
 * number fixed at construction picks the effect. Actions 0 and 1 both send the close event. Action
 * 2 sends an open event. Any other value asks the share view model to generate a badge image from
 * its config.
 */
package achievement.ui;

import android.view.View;

import app.events.CloseEvent;
import app.events.GenerateBadgeImage;
import app.events.OpenEvent;
import app.viewmodel.ShareBadgeViewModel;

import com.h43.jalrarix.ui.achievement.UnlockedBadgeEventActivity;

public final class UnlockedBadgeClickListener implements View.OnClickListener {
    /**
     * Selects the onClick branch. Anything outside 0 to 2 triggers sharing.
     */
    public final int action;
    public final UnlockedBadgeEventActivity activity;

    public UnlockedBadgeClickListener(UnlockedBadgeEventActivity unlockedBadgeEventActivity, int action) {
        this.action = action;
        this.activity = unlockedBadgeEventActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Shared by the first two cases, which behave the same.
        CloseEvent closeEvent = CloseEvent.INSTANCE;
        UnlockedBadgeEventActivity activity = this.activity;
        switch (this.action) {
            case 0:
                activity.getViewModel().onEvent(closeEvent);
                return;
            case 1:
                activity.getViewModel().onEvent(closeEvent);
                return;
            case 2:
                activity.getViewModel().onEvent(OpenEvent.INSTANCE);
                return;
            default:
                ShareBadgeViewModel value = (ShareBadgeViewModel) activity.shareViewModel.getValue();
                value.postEvent(new GenerateBadgeImage(value.config));
                return;
        }
    }
}
