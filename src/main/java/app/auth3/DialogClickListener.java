/*
 * Dialog button handler for DirectLoginActivity that picks its action from the kind fixed at
 * construction: kind 1 starts the activity's view model, and any other kind calls onRetry. The
 * pressed button index is ignored.
 */
package app.auth3;

import android.content.DialogInterface;

import com.h43.jalrarix.ui.login.DirectLoginActivity;

import app.viewmodel.DirectLoginViewModel;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final DirectLoginActivity activity;

    public DialogClickListener(DirectLoginActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        DirectLoginActivity activity = this.activity;
        switch (kind) {
            case 0:
                int i2 = DirectLoginActivity.defaultCode;
                activity.onRetry();
                return;
            case 1:
                int i3 = DirectLoginActivity.defaultCode;
                activity.viewModel().start();
                return;
            // Every kind not listed, say 2 or 9, ends up here, so it retries just like kind 0.
            default:
                int i4 = DirectLoginActivity.defaultCode;
                activity.onRetry();
                return;
        }
    }
}
