package animators

import android.animation.ValueAnimator
import android.view.View
import app.milestone.BadgeState

/**
 * Unlock animation of a badge view: the animated fraction (0 to 1) grows the badge to 1.2 times its
 * size; the end listener then settles it back to 1. Kind 1 is the unlock pop of [state]'s badge.
 */
class BadgeAnimationUpdater(private val badge: View, private val kind: Int, private val state: BadgeState) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (kind == 1) {
            val scale = 1.2f * (animation.animatedValue as Float)
            badge.scaleX = scale
            badge.scaleY = scale
        }
    }
}
