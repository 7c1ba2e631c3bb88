/*
 * Click handler for WelcomeFragment buttons, dispatching on the kind given at construction. Each
 * branch reads the fragment's view model through viewModel.getValue() and casts it to
 * EnvironmentLoginViewModel, so another LoginViewModel type would throw ClassCastException; kind 0
 * passes LoginChoiceState to finishLoading, and any other kind asks for email entry for doctor
 * password login.
 */
package app.auth3;

import android.view.View;

import app.events.EmailInput;
import app.events.LoginChoiceState;
import app.events.LoginType;
import app.events.LoginViewModel;
import app.viewmodel.EnvironmentLoginViewModel;

public final class DoctorLoginClickListener implements View.OnClickListener {
    public final int kind;
    public final WelcomeFragment fragment;

    public DoctorLoginClickListener(WelcomeFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        WelcomeFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                int i = WelcomeFragment.DEFAULT_CODE;
                EnvironmentLoginViewModel.finishLoading((EnvironmentLoginViewModel) (LoginViewModel) fragment.viewModel.getValue(), LoginChoiceState.INSTANCE);
                return;
            // Every kind but 0 comes here; with the flag off the click has no effect.
            default:
                int i2 = WelcomeFragment.DEFAULT_CODE;
                EnvironmentLoginViewModel viewModel = (EnvironmentLoginViewModel) (LoginViewModel) fragment.viewModel.getValue();
                // doctor password login is only offered when enabled
                if (viewModel.passwordLoginEnabled) {
                    EnvironmentLoginViewModel.finishLoading(viewModel, new EmailInput(LoginType.DoctorPasswordLogin, null));
                }
                return;
        }
    }
}
