/*
 * While the view runs, replaces pending handler callbacks with one advance post for the rest of
 * delayMs since startTime; 500 with 200 elapsed waits 300.
 */
package talnonix

import com.h43.scanlib.ui.view.AnimatedImageView

class DelayedHideAction(
    val view: AnimatedImageView, val delayMs: Long, val startTime: Long
) : () -> Unit {

    override fun invoke() {
        if (view.running) {
            val timeElapsed = System.currentTimeMillis() - startTime
            view.animationHandler.run {
                removeCallbacksAndMessages(null)
                postDelayed(view.advanceRunnable, (delayMs - timeElapsed).coerceAtLeast(0))
            }
        }
    }
}
