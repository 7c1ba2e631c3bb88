/*
 * When kind is 2, handles double-tap zoom and fling for the pinch-to-zoom touch handler passed as
 * target by animating that handler's image matrix through its matrix helper. Any other kind falls
 * back to GestureDetector.SimpleOnGestureListener's default handling. Both gestures read the
 * handler's state and its isAnimating flag, and neither starts a new animation while one is
 * running.
 */
package app.camera3

import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.graphics.Matrix
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.animation.DecelerateInterpolator
import com.bogdwellers.pinchtozoom.ImageMatrixTouchHandler as ZoomGestureHandler
import app.zoomanim.MatrixUpdateListener
import app.zoomanim.ZoomCenter

/**
 * Kind 2 of TouchGestureListener, moved here unchanged: the double-tap zoom and fling of the
 * pinch-to-zoom library's touch handler (a copy of library code; nothing in the app creates it).
 */
class ZoomGestureListener(private val kind: Int, private val target: Any) : GestureDetector.SimpleOnGestureListener() {

    override fun onDoubleTapEvent(event: MotionEvent): Boolean {
        return when (kind) {
            2 -> {
                val a = target as ZoomGestureHandler
                // Zooms only when a minimum scale is set and no animation runs; otherwise the tap
                // goes to onDoubleTap, which this class leaves as the SimpleOnGestureListener
                // default.
                if (a.minScale > 0f && !a.isAnimating) {
                    val f = a.matrixHelper.values()[0]
                    val c = a.matrixHelper.scale()
                    val f1 = a.maxScale * c
                    val center = ZoomCenter(a.matrixHelper, event.x, event.y)
                    // The target toggles on the current scale f: above maxScale × c it animates
                    // back to c, otherwise to minScale × f. Example: c = 1, maxScale 3, minScale
                    // 2: f = 1 goes to 2, f = 4 goes back to 1.
                    a.animateZoom(f, if (f > f1) c else a.minScale * f, a.animationDuration, center, null)
                    true
                } else onDoubleTap(event)
            }
            else -> super.onDoubleTapEvent(event)
        }
    }

    override fun onFling(event: MotionEvent?, event1: MotionEvent, f: Float, f1: Float): Boolean {
        return when (kind) {
            2 -> {
                val a = target as ZoomGestureHandler
                // A fling pans only in handler state 1, with a positive fling duration and no
                // animation running.
                if (a.state == 1 && a.flingDuration > 0L && !a.isAnimating) {
                    // The velocities (pixels per second) are scaled by the fling time in seconds
                    // times flingFactor: 400 ms and factor 0.5 give 0.2, so 1000 px/s at scale 2
                    // moves 400 px.
                    val f2 = (a.flingDuration / 1000f) * a.flingFactor
                    val fs = a.matrixHelper.values()
                    val f3 = (f * f2) * fs[Matrix.MSCALE_X]
                    val f4 = (f1 * f2) * fs[Matrix.MSCALE_Y]
                    val f5 = fs[Matrix.MTRANS_X]
                    val f6 = fs[Matrix.MTRANS_Y]
                    val animator = ValueAnimator.ofPropertyValuesHolder(
                        PropertyValuesHolder.ofFloat("translateX", f5, f5 + f3),
                        PropertyValuesHolder.ofFloat("translateY", f6, f6 + f4),
                    )
                    // The animator is stored on the handler's flingAnimator field before it
                    // starts.
                    a.flingAnimator = animator
                    animator.duration = a.flingDuration
                    animator.addUpdateListener(MatrixUpdateListener(a.matrixHelper))
                    // Decelerating makes the pan slow toward its end point.
                    animator.interpolator = DecelerateInterpolator()
                    animator.start()
                    true
                } else super.onFling(event, event1, f, f1)
            }
            else -> super.onFling(event, event1, f, f1)
        }
    }
}
