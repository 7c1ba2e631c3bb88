/*
 * Click handler bound to a permission onboarding fragment; it sends an ImportExternalAvatar action
 * to the fragment's view model, with the argument picked by the action code given at construction.
 */
package onboarding.listeners;

import android.view.View;

import com.jalrarix.ui.onboarding.NewOnboardingActivity;

import app.viewmodel.NewOnboardingViewModel;

import app.action2.ImportExternalAvatar;

public final class FilePickerClickListener implements View.OnClickListener {
	public final int action;
	public final NewOnboardingActivity.PermissionFragment activity;

	public FilePickerClickListener(NewOnboardingActivity.PermissionFragment activity, int action) {
		this.action = action;
		this.activity = activity;
	}

	@Override
	public final void onClick(View button) {
		NewOnboardingActivity.PermissionFragment fragment = this.activity;
		// Action 0 sends ImportExternalAvatar(2), and any other code sends
		// ImportExternalAvatar(1).
		switch (action) {
			case 0: {
				// The view model comes from the fragment's lazy holder, so it is resolved at click
				// time, not at construction.
				NewOnboardingViewModel vm = (NewOnboardingViewModel) fragment.viewModelLazy
						.getValue();
				vm.emitAccept(new ImportExternalAvatar(2));
				return;
			}
			default: {
				NewOnboardingViewModel vm = (NewOnboardingViewModel) fragment.viewModelLazy
						.getValue();
				vm.emitAccept(new ImportExternalAvatar(1));
				return;
			}
		}
	}
}
