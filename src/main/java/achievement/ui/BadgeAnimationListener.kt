/*
 * Chains badge animations when an animator ends. The index decides whether the callback is treated
 * as a BadgeDetailActivity, whose badge gets a short settling scale followed by its Lottie
 * animation, or as a LottieAnimationView to hide. Start, cancel and repeat do nothing.
 */
package achievement.ui

import android.animation.Animator
import android.view.KeyEvent
import android.view.View
import app.animation.ValueUpdateListener
import com.airbnb.lottie.LottieAnimationView
import com.h43.jalrarix.ui.achievement.BadgeDetailActivity

// Index 0 expects the detail activity, any other index the animation view to hide.
class BadgeAnimationListener(
    private val callback: KeyEvent.Callback,
    private val index: Int
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) = Unit

    override fun onAnimationEnd(animation: Animator) {
        when (index) {
            0 -> {
                val activity = callback as BadgeDetailActivity
                val badge = activity.binding.badge
                val scaleAnimator = BadgeValueAnimator()
                // Scales from 1.2 back to 1.0 over 30 ms, so the badge settles to normal size
                // before the Lottie view is shown and started.
                scaleAnimator.setFloatValues(1.2f, 1.0f)
                scaleAnimator.setDuration(30L)
                scaleAnimator.addUpdateListener(ValueUpdateListener(5, badge))
                scaleAnimator.start()
                activity.binding.animation.visibility = View.VISIBLE
                activity.binding.animation.playAnimation()
            }
            else -> (callback as LottieAnimationView).visibility = View.GONE
        }
    }

    override fun onAnimationCancel(animation: Animator) = Unit
    override fun onAnimationRepeat(animation: Animator) = Unit

}
