package app.animation

import android.animation.ValueAnimator
import android.view.View

/**
 * Applies an animator's current value to a view. Kind 5 scales the view (both axes) to the
 * animated Float value.
 */
class ValueUpdateListener(private val kind: Int, private val target: Any?) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            5 -> {
                val scale = animation.animatedValue as Float
                (target as View).scaleX = scale
                (target as View).scaleY = scale
            }
        }
    }
}
