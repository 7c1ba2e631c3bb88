/*
 * Forwards only the end of an animation to one Kotlin function, passing it the finished Animator.
 * Start, repeat and cancel events are ignored.
 */
package talnonix;

import android.animation.Animator;

import kotlin.jvm.functions.Function1;

public final class AnimationEndListener implements Animator.AnimatorListener {
	public final Function1 callback;

	public AnimationEndListener(Function1 func) {
		this.callback = func;
	}

	@Override // android.animation.Animator.AnimatorListener
	public final void onAnimationCancel(Animator animation) {
	}

	@Override // android.animation.Animator.AnimatorListener
	public final void onAnimationEnd(Animator animation) {
		// The platform also calls onAnimationEnd after a cancel, so the callback runs for
		// cancelled animations too.
		this.callback.invoke(animation);
	}

	@Override // android.animation.Animator.AnimatorListener
	public final void onAnimationRepeat(Animator animation) {
	}

	@Override // android.animation.Animator.AnimatorListener
	public final void onAnimationStart(Animator animation) {
	}
}
