/*
 * Closes its AlertDialog on click. Each branch of the switch, default included, calls dismiss, so
 * a click always closes the dialog whatever kind holds.
 */
package app.tooth.support;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DismissClickListener implements View.OnClickListener {
    public final int kind;
    public final AlertDialog dialog;
    /**
     * The dialog must be non-null, or onClick throws NullPointerException.
     */
    public DismissClickListener(final AlertDialog dialog, final int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v) {

        // A kind outside 0 to 7, negative values included, falls to default, which dismisses as
        // well.
        switch(this.kind) {
            case 0:
                this.dialog.dismiss();
                break;

            case 1:
                this.dialog.dismiss();;
                break;

            case 2:
                this.dialog.dismiss();
                break;

            case 3:
                this.dialog.dismiss();
                break;

            case 4:
                this.dialog.dismiss();
                break;

            case 5:
                this.dialog.dismiss();
                break;

            case 6:
                this.dialog.dismiss();
                break;

            case 7:
                this.dialog.dismiss();
                break;

            default:
                this.dialog.dismiss();
        }
    }
}
