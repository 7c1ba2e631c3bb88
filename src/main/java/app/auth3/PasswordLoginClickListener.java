/*
 * Click handler for EmailSentFragment: kind 0 posts an OpenEmailApp event to the fragment's view
 * model, and any other kind switches the flow to patient password login through finishLoading.
 * Both branches cast the view model to EnvironmentLoginViewModel.
 */
package app.auth3;

import android.view.View;

import app.events.EmailInput;
import app.events.LoginType;
import app.events.LoginViewModel;
import loginevents.OpenEmailApp;
import app.viewmodel.EnvironmentLoginViewModel;

public final class PasswordLoginClickListener implements View.OnClickListener {
    public final int kind;
    public final EmailSentFragment fragment;

    public PasswordLoginClickListener(EmailSentFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        EmailSentFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                int i = EmailSentFragment.DEFAULT_INDEX;
                ((EnvironmentLoginViewModel) (LoginViewModel) fragment.viewModel.getValue()).postEvent(OpenEmailApp.INSTANCE);
                return;
            // The EmailInput carries only the login type; its second argument is left null.
            default:
                int i2 = EmailSentFragment.DEFAULT_INDEX;
                EnvironmentLoginViewModel.finishLoading((EnvironmentLoginViewModel) (LoginViewModel) fragment.viewModel.getValue(), new EmailInput(LoginType.PatientPasswordLogin, null));
                return;
        }
    }
}
