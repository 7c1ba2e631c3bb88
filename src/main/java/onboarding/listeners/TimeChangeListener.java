/*
 * Reacts to time picker changes on the reminder time fragment by saving the chosen hour into the
 * view model's saved state.
 */
package onboarding.listeners;

import android.widget.TimePicker;

import com.jalrarix.ui.onboarding.NewOnboardingActivity;

import app.viewmodel.NewOnboardingViewModel;

public final class TimeChangeListener implements TimePicker.OnTimeChangedListener {
	public final NewOnboardingActivity.ReminderTimeFragment activity;

	public TimeChangeListener(NewOnboardingActivity.ReminderTimeFragment activity) {
		this.activity = activity;
	}

	@Override
	public final void onTimeChanged(TimePicker timePicker, int hour, int minute) {
		// Minutes are forced to zero so only the hour counts; the hour is stored as an Integer
		// under the key "notification".
		timePicker.setMinute(0);
		NewOnboardingViewModel vm = (NewOnboardingViewModel) this.activity.viewModelLazy
				.getValue();
		vm.savedStateHandle.set("notification", Integer.valueOf(hour));
	}
}
