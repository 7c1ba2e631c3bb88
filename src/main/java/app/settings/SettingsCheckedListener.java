/*
 * Turns switch changes on the settings screen into actions on the fragment's
 * PatientProfileViewModel. Kind 0 handles the enable switch: checking it dispatches an enable
 * request, while unchecking it runs the fragment callback and then launches a coroutine that
 * toggles the setting off. Any other kind launches a sync refresh with the new checked value.
 * Coroutines are handed to CoroutineLauncher together with the view model's scope.
 */
package app.settings;

import android.widget.CompoundButton;

import androidx.lifecycle.ViewModelKt;

import coroutines.CoroutineLauncher;

import kotlin.coroutines.Continuation;

import app.events.EnableRequestedEvent;

import app.viewmodel.SyncRefresherKt;
import app.viewmodel.ToggleSuspend;
import app.viewmodel.PatientProfileViewModel;

public final class SettingsCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final int kind;
    public final SettingsFragment settingsFragment;

    public SettingsCheckedListener(SettingsFragment fragment, int i) {
        this.kind = i;
        this.settingsFragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean state) {
        SettingsFragment fragment = settingsFragment;

        switch (kind) {
            case 0:
                int flag = SettingsFragment.REQUEST_FLAG;
                SettingsCallback callback = new SettingsCallback(fragment, 0);
                // Boolean.FALSE is unboxed for the comparison, so this is true exactly when state
                // is false; the callback runs before the view model hears of the change.
                if (state == Boolean.FALSE) {
                    callback.invoke();
                }
                // getViewModel must return a PatientProfileViewModel, otherwise the cast throws
                // ClassCastException.
                PatientProfileViewModel viewModel = (PatientProfileViewModel) fragment.getViewModel();
                if (state) {
                    viewModel.dispatch(EnableRequestedEvent.INSTANCE);
                } else {
                    CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, 0, new ToggleSuspend(viewModel, false), 3);
                }
                break;
            default:
                int checkFlag = SettingsFragment.REQUEST_FLAG;
                PatientProfileViewModel patientProfileViewModel = (PatientProfileViewModel) fragment.getViewModel();
                // The lambda ignores the scope it receives and passes the new state plus the
                // continuation to syncRefresher.
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(patientProfileViewModel), null, 0,
                        (scope, continuation) -> SyncRefresherKt.syncRefresher(patientProfileViewModel, state, (Continuation) continuation), 3);
                break;
        }
    }
}
