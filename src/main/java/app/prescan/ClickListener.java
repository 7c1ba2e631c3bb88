/*
 * Click listener whose branch is chosen by kind: 0 reads PrescanActivity.DEFAULT_ZERO and any
 * other value reads AppointmentCellHolder.DEFAULT_FLAGS. Neither branch changes the view or other
 * state.
 */
package app.prescan;

import android.view.View;

import app.ui.holder.AppointmentCellHolder;

import com.h43.jalrarix.ui.prescan.PrescanActivity;

public final class ClickListener implements View.OnClickListener {

    public final int kind;

    public ClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                int zero = PrescanActivity.DEFAULT_ZERO;
                break;
            default:
                int flags = AppointmentCellHolder.DEFAULT_FLAGS;
                break;
        }
    }

}
