/*
 * A Runnable that writes expandState on a shared ExpandVerticalScrollBehavior and then asks the
 * CoordinatorLayout for a new layout. An id of 0 stores FALSE and any other id stores TRUE.
 */
package app.attachment;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.h43.jalrarix.utils.ui.ExpandVerticalScrollBehavior;

public final class ExpandScrollRunnable implements Runnable {
    public final int $r8$classId;
    public final ExpandVerticalScrollBehavior behavior;
    public final CoordinatorLayout layout;

    public ExpandScrollRunnable(ExpandVerticalScrollBehavior expandVerticalScrollBehavior, CoordinatorLayout coordinatorLayout, int classId) {
        this.$r8$classId = classId;
        this.behavior = expandVerticalScrollBehavior;
        this.layout = coordinatorLayout;
    }

    @Override
    public final void run() {
        switch (this.$r8$classId) {
            case 0:
                this.behavior.expandState = Boolean.FALSE;
                // The state is written first, so the layout pass that requestLayout schedules sees
                // the new value.
                this.layout.requestLayout();
                return;
            default:
                this.behavior.expandState = Boolean.TRUE;
                this.layout.requestLayout();
                return;
        }
    }
}
