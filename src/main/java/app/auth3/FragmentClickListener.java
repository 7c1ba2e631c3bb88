/*
 * Click handler for PasswordInputFragment: kind 0 submits the entered password and every other
 * kind starts a password reset request; the clicked view is not used.
 */
package app.auth3;

import android.view.View;

import app.domain.user.Email;
import app.events.LoginViewModel;
import app.events.ShowResetPasswordDialog;
import app.viewmodel.EnvironmentLoginViewModel;

public final class FragmentClickListener implements View.OnClickListener {
    public final int kind;
    public final PasswordInputFragment fragment;

    public FragmentClickListener(PasswordInputFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        PasswordInputFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                int i = PasswordInputFragment.DEFAULT_CODE;
                fragment.submitPassword();
                return;
            // Kinds such as 1 or 5 both land here and request a reset.
            default:
                int i2 = PasswordInputFragment.DEFAULT_CODE;
                fragment.requestPasswordReset();
                return;
        }
    }
}
