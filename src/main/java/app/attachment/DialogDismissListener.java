/*
 * A click listener that runs a stored action and then dismisses its AlertDialog. The constructor
 * stores $r8$classId to pick a switch branch in onClick, but every branch, default included,
 * performs the same two steps. Any id therefore behaves alike.
 */
package app.attachment;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import kotlin.jvm.functions.Function0;

public final class DialogDismissListener implements View.OnClickListener {
    public final int $r8$classId;
    public final Function0 action;
    public final AlertDialog dialog;

    public DialogDismissListener(Function0 action, AlertDialog appDialog, int classId) {
        this.$r8$classId = classId;
        this.action = action;
        this.dialog = appDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.$r8$classId) {
            case 0:
                // The action runs before dismiss. If the action throws, the dismiss call is not
                // reached.
                this.action.invoke();
                this.dialog.dismiss();
                return;
            case 1:
                this.action.invoke();
                this.dialog.dismiss();
                return;
            case 2:
                this.action.invoke();
                this.dialog.dismiss();
                return;
            case 3:
                this.action.invoke();
                this.dialog.dismiss();
                return;
            default:
                this.action.invoke();
                this.dialog.dismiss();
                return;
        }
    }
}
