/*
 * Click handler for an onboarding time fragment; its action code decides between opening a time
 * picker dialog and navigating back.
 */
package onboarding.listeners;

import app.scheduling.SupportHelpers;

import services.BusinessServices;

import android.view.View;

import com.jalrarix.ui.onboarding.OnboardingActivity;
import com.jalrarix.ui.onboarding.PageIndexChangeHandler;

import app.viewmodel.OnboardingViewModel;

public final class OnboardingClickListener2 implements View.OnClickListener {
	public final int action;
	public final OnboardingActivity.OnboardingTimeFragment activity;

	public OnboardingClickListener2(OnboardingActivity.OnboardingTimeFragment activity,
			int action) {
		this.action = action;
		this.activity = activity;
	}

	@Override
	public final void onClick(View button) {
		OnboardingActivity.OnboardingTimeFragment fragment = this.activity;
		switch (action) {
			// Action 0 opens the time picker seeded with the view model's reminderHour, with a
			// PageIndexChangeHandler bound to the same fragment as the callback.
			case 0:
				SupportHelpers
						.showTimePickerDialog(fragment.requireContext(),
								fragment.getLayoutInflater(),
								((OnboardingViewModel) fragment.viewModelLazy
										.getValue()).reminderHour,
								new PageIndexChangeHandler(fragment), null);
				return;
			// Any other code navigates up through the services object found for the fragment.
			default:
				BusinessServices.of(fragment).navigateUp();
				return;
		}
	}
}
