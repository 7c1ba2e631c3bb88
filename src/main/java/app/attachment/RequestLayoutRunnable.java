/*
 * A Runnable that asks its CoordinatorLayout for a new layout. The switch on $r8$classId has
 * sixteen branches, 0 to 14 plus default, and all of them call requestLayout. The id passed to the
 * constructor therefore never changes what run does.
 */
package app.attachment;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class RequestLayoutRunnable implements Runnable {
    public final int $r8$classId;
    public final CoordinatorLayout layout;

    /**
     * The classId is read only by the switch in run.
     */
    public RequestLayoutRunnable(CoordinatorLayout coordinatorLayout, int classId) {
        this.$r8$classId = classId;
        this.layout = coordinatorLayout;
    }

    @Override
    public final void run() {
        switch (this.$r8$classId) {
            case 0:
                // requestLayout schedules a measure and layout pass for the view tree instead of
                // performing one at once, so several runs before the next frame collapse into a
                // single pass.
                this.layout.requestLayout();
                return;
            case 1:
                this.layout.requestLayout();
                return;
            case 2:
                this.layout.requestLayout();
                return;
            case 3:
                this.layout.requestLayout();
                return;
            case 4:
                this.layout.requestLayout();
                return;
            case 5:
                this.layout.requestLayout();
                return;
            case 6:
                this.layout.requestLayout();
                return;
            case 7:
                this.layout.requestLayout();
                return;
            case 8:
                this.layout.requestLayout();
                return;
            case 9:
                this.layout.requestLayout();
                return;
            case 10:
                this.layout.requestLayout();
                return;
            case 11:
                this.layout.requestLayout();
                return;
            case 12:
                this.layout.requestLayout();
                return;
            case 13:
                this.layout.requestLayout();
                return;
            case 14:
                this.layout.requestLayout();
                return;
            default:
                this.layout.requestLayout();
                return;
        }
    }
}
