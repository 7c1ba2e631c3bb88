/*
 * Routes clicks on the settings screen, chosen by kind, to the fragment's PatientProfileViewModel
 * or to the system. Kind 0 launches a progress-update coroutine with the view model's scope, kind
 * 1 records an analytics click and then opens the system notification settings, kind 2 dispatches
 * the primary action event and any other kind the secondary action event. Each view-model branch
 * casts getViewModel to PatientProfileViewModel, so the fragment must supply that type.
 */
package app.settings;

import app.system.NotificationSettingsLauncher;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import coroutines.CoroutineLauncher;

import kotlin.coroutines.Continuation;

import app.events.PrimaryActionEvent;
import app.events.SecondaryActionEvent;

import app.viewmodel.ProgressUpdateCoroutine;
import app.viewmodel.PatientProfileViewModel;

import analytics.AnalyticsEventTracker;

public final class SettingsClickListener implements View.OnClickListener {

    public final int kind;
    public final SettingsFragment settingsFragment;

    public SettingsClickListener(SettingsFragment fragment, int i) {
        this.kind = i;
        this.settingsFragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SettingsFragment fragment = settingsFragment;

        switch (kind) {
            case 0:
                int requestFlag = SettingsFragment.REQUEST_FLAG;
                PatientProfileViewModel viewModel = (PatientProfileViewModel) fragment.getViewModel();
                // The lambda ignores its scope argument; a new ProgressUpdateCoroutine is built
                // each time it runs and given the continuation.
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, 0,
                        (scope, continuation) -> new ProgressUpdateCoroutine(viewModel).run((Continuation) continuation), 3);
                return;

            case 1:
                int flag1 = SettingsFragment.REQUEST_FLAG;
                // The click is logged before the settings screen is opened, so it is recorded even
                // if opening the screen throws.
                AnalyticsEventTracker.notifyClick("Settings", "system_notification_settings", "ButtonClicked", fragment.getAnalytics().listeners);
                NotificationSettingsLauncher.openNotificationSettings(fragment).show();
                return;

            case 2:
                int flag2 = SettingsFragment.REQUEST_FLAG;
                ((PatientProfileViewModel) fragment.getViewModel()).dispatch(PrimaryActionEvent.INSTANCE);
                return;

            default:
                int flag3 = SettingsFragment.REQUEST_FLAG;
                ((PatientProfileViewModel) fragment.getViewModel()).dispatch(SecondaryActionEvent.INSTANCE);
                return;
        }
    }
}
