/*
 * Runs a callback, then flips an image button about its vertical axis to the given angle over 100
 * ms, with a TaskRunnable built from the end action run when the rotation ends.
 */
package app.ui2;

import app.flow.ListOwner;
import app.tasks.TaskRunnable;

import android.widget.ImageButton;

import kotlin.jvm.functions.Function0;

public final class FlipAnimator implements Runnable
{
  public final Function0 callback;

  public final ImageButton button;

  public final float angle;

  public final Function0 endAction;

  /**
   * The parameters are narrower than the fields: endAction must be a ListOwner, which keeps the
   * cast in run valid.
   */
  public FlipAnimator(ViewType callback, ImageButton button, float angle, ListOwner endAction) {
    this.callback = callback;
    this.button = button;
    this.angle = angle;
    this.endAction = endAction;
  }

    @Override
    public final void run()
    {
        int unused = SettingsFragment.classMarker;
        this.callback.invoke();
        // The ViewPropertyAnimator starts on its own without a start call, and the callback has
        // already returned before the rotation begins.
        button.animate()
                .rotationY(angle)
                .setDuration(100)
                .withEndAction(new TaskRunnable(3, (ListOwner)endAction));
    }
}
