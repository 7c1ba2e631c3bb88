/*
 * Changes a MediaController's visibility around its animations, chosen by mode. Mode 0 makes it
 * invisible (4) when the animation ends. Mode 1 makes it visible (0) when the animation starts
 * and, if a player is attached, restarts the progress refresh loop, which stops while the
 * controller is hidden.
 */
package talnonix;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;

import com.h43.scanlib.ui.view.MediaController;

public final class VisibilityAnimatorListener extends AnimatorListenerAdapter {
	public final int mode;
	public final MediaController controller;

	public VisibilityAnimatorListener(MediaController controller, int mode) {
		super();
		this.mode = mode;
		this.controller = controller;
	}

	@Override
	public void onAnimationEnd(final Animator animation) {
		switch (this.mode) {
			case 0:
				controller.setVisibility(4);
				break;
			default:
				super.onAnimationEnd(animation);
		}
	}

	@Override
	public void onAnimationStart(final Animator animation) {
		switch (this.mode) {
			case 1:
				MediaController controller = this.controller;
				controller.setVisibility(0);
				if (controller.mediaPlayer != null) {
					Handler handler = controller.playerListener;
					// Removing any queued message first avoids running two refresh loops.
					handler.removeMessages(0);
					handler.sendEmptyMessage(0);
				}
				break;
			default:
				super.onAnimationStart(animation);
		}
	}
}
