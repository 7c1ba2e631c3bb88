/*
 * A click listener that runs a stored action and then dismisses its BottomSheetDialog. Both
 * branches of the $r8$classId switch do the same thing, so the id does not affect behavior.
 */
package app.attachment;

import android.view.View;

import kotlin.jvm.functions.Function0;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class SheetDismissListener implements View.OnClickListener {
    public final int $r8$classId;
    public final Function0 action;
    public final BottomSheetDialog sheet;

    public SheetDismissListener(Function0 action, BottomSheetDialog bottomSheet, int classId) {
        this.$r8$classId = classId;
        this.action = action;
        this.sheet = bottomSheet;
    }

    @Override
    public final void onClick(View view) {
        switch (this.$r8$classId) {
            case 0:
                // The action runs before dismiss, so it executes while the sheet is still showing.
                this.action.invoke();
                this.sheet.dismiss();
                return;
            default:
                this.action.invoke();
                this.sheet.dismiss();
                return;
        }
    }
}
