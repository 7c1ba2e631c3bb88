/*
 * Click handler for EmailFragment: kind 0 validates and submits the entered email, and any other
 * kind asks the hosting activity to step back in the login flow.
 */
package app.auth3;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.h43.jalrarix.ui.login.LoginFlowActivity;

public final class LoginFlowClickListener implements View.OnClickListener {
    public final int kind;
    public final EmailFragment fragment;

    public LoginFlowClickListener(EmailFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        EmailFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                int i = EmailFragment.DEFAULT_CODE;
                fragment.validateAndSubmit();
                return;
            default:
                int i2 = EmailFragment.DEFAULT_CODE;
                FragmentActivity parent = fragment.getActivity();
                // host is null when the fragment is detached and getActivity returns null, or when
                // the activity is not a LoginFlowHost; the click is then ignored.
                LoginFlowHost host = parent instanceof LoginFlowHost ? (LoginFlowHost) parent : null;
                // The host is cast on to LoginFlowActivity, so any other LoginFlowHost would throw
                // ClassCastException.
                if (host != null) {
                    ((LoginFlowActivity) host).goBack();
                    return;
                }
                return;
        }
    }
}
