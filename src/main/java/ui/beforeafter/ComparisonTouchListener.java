/*
 * Holds the renderer while a finger is down on the view, then releases it on lift and treats the
 * lift as a click.
 */
package ui.beforeafter;

import android.view.MotionEvent;
import android.view.View;

public final class ComparisonTouchListener implements View.OnTouchListener {
    public final BeforeAfterFragment2 fragment;
    public final View view;

    public ComparisonTouchListener(BeforeAfterFragment2 beforeAfterFragment2, View view) {
        this.fragment = beforeAfterFragment2;
        this.view = view;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View v, MotionEvent event) {
        int i = BeforeAfterFragment2.INITIAL_INDEX;
        int actionMasked = event.getActionMasked();
        BeforeAfterFragment2 beforeAfterFragment2 = this.fragment;
        // 0 is ACTION_DOWN, 1 is ACTION_UP
        if (actionMasked != 0) {
            if (actionMasked != 1) {
                return false;
            }
            if (beforeAfterFragment2.getRenderer().isHeld()) {
                beforeAfterFragment2.getRenderer().releaseHold();
            }
            // performClick keeps click listeners and accessibility click events working on a view
            // that consumes its own touches.
            this.view.performClick();
            return true;
        }
        beforeAfterFragment2.getRenderer().hold();
        return true;
    }
}
