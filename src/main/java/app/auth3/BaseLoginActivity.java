/*
 * Shared base for login screens that turns each FlowStep of the login flow into one UI reaction.
 * handleLoginState tests the step by type for ContinueStep and AccountSuccessStep, then by
 * equality against singleton steps: most open a non-cancelable alert whose callback is an
 * ActionInvoker bound to this activity with a kind from 0 to 3, while ToastStep shows a toast and
 * calls the subclass's onRetry.
 */
package app.auth3;

import android.content.Intent;
import android.widget.Toast;

import app.dialogs.LoginDialogs;
import app.storage.AccountSuccessStep;
import app.storage.ConfirmStep;
import app.storage.ContinueStep;
import app.storage.FallbackMessageStep;
import app.storage.FlowStep;
import app.storage.MessageStep;
import app.storage.NoticeStep;
import app.storage.TitledNoticeStep;
import app.storage.ToastStep;
import app.ui3.BaseActivity;
import resources.cache.UnreachableBranchException;
import ui.widgets.DialogBuilder;
import app.util3.Dialogs;

import com.h43.jalrarix.ui.EnterActivity;

public abstract class BaseLoginActivity extends BaseActivity implements LoginDialogs {
    public abstract void onRetry();

    /**
     * The state must be non-null: a null step fails both instanceof tests and then throws
     * NullPointerException at the first equals call. ContinueStep needs no UI change, so it
     * returns at once.
     */
    public final void handleLoginState(FlowStep state) {
        DialogBuilder dialogBuilder2;
        DialogBuilder dialogBuilder4;
        if (state instanceof ContinueStep) {
            return;
        }
        if (state instanceof AccountSuccessStep) {
            Intent mainIntent = new Intent(this, (Class<?>) EnterActivity.class);
            // new task, clearing the back stack
            mainIntent.setFlags(268468224);
            mainIntent.putExtra("userId", ((AccountSuccessStep) state).getAccount().getAccountId());
            mainIntent.putExtra("new_install", ((AccountSuccessStep) state).isFirstInstall());
            startActivity(mainIntent);
            // finish also closes this screen; the return skips the remaining checks.
            finish();
            return;
        }
        // MessageStep and FallbackMessageStep both end in the same message dialog.
        if (state.equals(MessageStep.INSTANCE)) {
            showMessageDialog();
            return;
        }
        if (state.equals(NoticeStep.INSTANCE)) {
            dialogBuilder2 = new DialogBuilder(this);
            // Not cancelable, so the dialog can only be closed through its button and callback.
            dialogBuilder2.cancelable = false;
            Dialogs.showAlert(dialogBuilder2.createDialog(), this, null, 2132018465, null, new ActionInvoker(this, 3));
            return;
        }
        if (state.equals(FallbackMessageStep.INSTANCE)) {
            showMessageDialog();
            return;
        }
        if (state.equals(ConfirmStep.INSTANCE)) {
            showConfirmDialog();
            return;
        }
        if (state.equals(TitledNoticeStep.INSTANCE)) {
            dialogBuilder4 = new DialogBuilder(this);
            dialogBuilder4.cancelable = false;
            Dialogs.showAlert(dialogBuilder4.createDialog(), this, 2132018611, 2132018610, null, new ActionInvoker(this, 2));
        } else {
            // A step outside the known set throws UnreachableBranchException rather than being
            // ignored.
            if (!state.equals(ToastStep.INSTANCE)) {
                throw new UnreachableBranchException(false);
            }
            // Length 1 is Toast.LENGTH_LONG; onRetry runs right away, not after the toast
            // disappears.
            Toast.makeText(this, 2132018482, 1).show();
            onRetry();
        }
    }

    /**
     * Also reachable through LoginDialogs; each call builds a new dialog, here with ActionInvoker
     * kind 0.
     */
    @Override
    public void showMessageDialog() {
        DialogBuilder dialogBuilder = new DialogBuilder(this);
        dialogBuilder.cancelable = false;
        Dialogs.showAlert(dialogBuilder.createDialog(), this, 2132018484, 2132018483, null, new ActionInvoker(this, 0));
    }

    /**
     * Builds a fresh non-cancelable dialog each time, with ActionInvoker kind 1.
     */
    @Override
    public void showConfirmDialog() {
        DialogBuilder dialogBuilder = new DialogBuilder(this);
        dialogBuilder.cancelable = false;
        Dialogs.showAlert(dialogBuilder.createDialog(), this, 2132018482, 2132018481, null, new ActionInvoker(this, 1));
    }
}
