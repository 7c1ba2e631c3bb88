/*
 * Click handler for ActionChoiceFragment that moves the login flow to patient email entry: kind 0
 * selects login by link, and any other kind selects password login. Both branches pass an
 * EmailInput with that LoginType and a null second argument to finishLoading on the fragment's
 * view model.
 */
package app.auth3;

import android.view.View;

import app.events.EmailInput;
import app.events.LoginType;
import app.events.LoginViewModel;
import app.viewmodel.EnvironmentLoginViewModel;

public final class PatientLoginClickListener implements View.OnClickListener {
    public final int kind;
    public final ActionChoiceFragment fragment;

    public PatientLoginClickListener(ActionChoiceFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        ActionChoiceFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                int i = ActionChoiceFragment.DEFAULT_CODE;
                EnvironmentLoginViewModel.finishLoading((EnvironmentLoginViewModel) (LoginViewModel) fragment.viewModel.getValue(), new EmailInput(LoginType.PatientLoginLink, null));
                return;
            // Every kind except 0, for example 1 or 4, picks PatientPasswordLogin.
            default:
                int i2 = ActionChoiceFragment.DEFAULT_CODE;
                EnvironmentLoginViewModel.finishLoading((EnvironmentLoginViewModel) (LoginViewModel) fragment.viewModel.getValue(), new EmailInput(LoginType.PatientPasswordLogin, null));
                return;
        }
    }
}
