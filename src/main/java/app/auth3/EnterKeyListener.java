/*
 * Key listener bound to one AlertDialog; it consumes key code 66 only and returns false for other
 * keys so the dialog handles them.
 */
package app.auth3;

import android.content.DialogInterface;
import android.view.KeyEvent;

import androidx.appcompat.app.AlertDialog;

public final class EnterKeyListener implements DialogInterface.OnKeyListener {
    public final AlertDialog dialog;

    public EnterKeyListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        // Enter presses the positive button
        if (i != 66) {
            return false;
        }
        // Button -1 is DialogInterface.BUTTON_POSITIVE; performClick runs its listener just as a
        // tap would.
        this.dialog.getButton(-1).performClick();
        return true;
    }
}
