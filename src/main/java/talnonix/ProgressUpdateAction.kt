/*
 * Moves an animated view to a given frame and updates the matching list row's progress bar. It
 * then reschedules the next advance for the remainder of durationMs since startTime, clearing
 * other pending callbacks.
 */
package talnonix

import android.widget.ProgressBar
import app.camera2.ScrollListener
import com.h43.scanlib.ui.view.AnimatedImageView
import calnerix.CalneRixValidationItem
import kotlin.math.min
import kotlin.math.round

class ProgressUpdateAction(val view: AnimatedImageView, val frameIndex: Int, val durationMs: Long, val startTime: Long) : () -> Unit {

    override fun invoke() {
        view.callback?.let { callback ->
            with((callback as ScrollListener).holder) {
                val validationList = host.items as List<CalneRixValidationItem>
                // When not expanded, adapter position 1 maps to item 0; a negative index skips the
                // progress update.
                val index = adapterPosition - if (expanded) 0 else 1
                if (index >= 0)
                    with(validationList[index]) {
                        // Progress is the 1-based frame within stepImages as a percent: frame 5
                        // with 4 images gives (1+1)*100/4 = 50, animated toward 500 after scaling
                        // by ten.
                        val progress = min(round((frameIndex % stepImages.size + 1) * 100f / stepImages.size).toInt(), 100)
                        animator.setIntValues((binding.progressBar as ProgressBar).progress, progress * 10)
                        animator.start()
                    }
            }
        }

        view.currentIndex = frameIndex
        if (view.running) {
            val timeElapsed = System.currentTimeMillis() - startTime
            view.animationHandler.run {
                removeCallbacksAndMessages(null)
                postDelayed(view.advanceRunnable, (durationMs - timeElapsed).coerceAtLeast(0))
            }
        }
    }
}
