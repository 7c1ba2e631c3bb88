/*
 * Click listener that changes a count on the prescan activity. Kind 0 calls updateCount(1, value)
 * and any other kind calls updateCount(-1, value). Two instances with the same value and different
 * kinds therefore move that count in opposite directions.
 */
package app.prescan;

import android.view.View;

import com.h43.jalrarix.ui.prescan.PrescanActivity;

public final class PrescanClickListener2 implements View.OnClickListener {

    public final PrescanActivity activity;

    public final int kind;

    /**
     * Passed unchanged as updateCount's second argument; the first argument comes from kind.
     */
    public final int value;

    public PrescanClickListener2(PrescanActivity prescanActivity, int value, int kind) {
        this.kind = kind;
        this.activity = prescanActivity;
        this.value = value;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                int zero = PrescanActivity.DEFAULT_ZERO;
                this.activity.updateCount(1, this.value);
                break;
            default:
                int zero2 = PrescanActivity.DEFAULT_ZERO;
                this.activity.updateCount(-1, this.value);
                break;
        }
    }

}
