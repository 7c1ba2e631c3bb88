/*
 * Click handler bound to an onboarding step fragment; it sends an ImportExternalAvatar action to
 * that fragment's OnboardingViewModel, with the argument chosen by the action code fixed at
 * construction.
 */
package onboarding.listeners;

import android.view.View;

import com.jalrarix.ui.onboarding.OnboardingActivity;

import app.viewmodel.OnboardingViewModel;

import app.action2.ImportExternalAvatar;

public final class OnboardingFilePickerListener implements View.OnClickListener {
	public final int action;
	public final OnboardingActivity.OnboardingStepFragment activity;

	public OnboardingFilePickerListener(OnboardingActivity.OnboardingStepFragment activity, int action) {
		this.action = action;
		this.activity = activity;
	}

	@Override
	public final void onClick(View button) {
		OnboardingActivity.OnboardingStepFragment fragment = this.activity;
		// Action 0 sends ImportExternalAvatar(2) and every other code sends
		// ImportExternalAvatar(1); the view model is fetched from the lazy holder at click time.
		switch (action) {
			case 0: {
				OnboardingViewModel vm = (OnboardingViewModel) fragment.viewModelLazy
						.getValue();
				vm.emitAccept(new ImportExternalAvatar(2));
				return;
			}
			default: {
				OnboardingViewModel vm = (OnboardingViewModel) fragment.viewModelLazy
						.getValue();
				vm.emitAccept(new ImportExternalAvatar(1));
				return;
			}
		}
	}
}
