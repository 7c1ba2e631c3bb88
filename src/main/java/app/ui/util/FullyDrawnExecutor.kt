/*
 * Runs a submitted runnable when the activity's decor view next draws, then stops observing draws
 * once the activity's fully-drawn reporter is ready or, with nothing pending, ten seconds have
 * passed. execute schedules a first pass or forces a redraw, onDraw runs and clears the runnable,
 * and run detaches the listener.
 */
package app.ui.util

import S.DispatchRunnable
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewTreeObserver

class FullyDrawnExecutor(private val activity: HostActivity) : BeforeAfterInfo, ViewTreeObserver.OnDrawListener, Runnable {
    private var drawScheduled = false
    /**
     * Measured from construction; onDraw checks it only when no runnable is pending.
     */
    private val deadlineMillis = SystemClock.uptimeMillis() + 10_000

    fun observeDraw(view: View) {
        if (!drawScheduled) {
            drawScheduled = true
            view.viewTreeObserver.addOnDrawListener(this)
        }
    }

    var pendingRunnable: Runnable? = null

    override fun execute(runnable: Runnable) {
        // Only one runnable is held; a second call before the next draw replaces the first.
        pendingRunnable = runnable
        val window = activity.window
        val view = window.decorView
        if (!drawScheduled) {
            view.postOnAnimation(DispatchRunnable(17, this))
        } else if (Looper.myLooper() == Looper.getMainLooper()) {
            view.invalidate()
        } else {
            view.postInvalidate()
        }
    }

    override fun onDraw() {
        val runnable = pendingRunnable
        if (runnable != null) {
            runnable.run()
            pendingRunnable = null
            val fullyDrawnReporter: DrawCompletionReporter = activity.fullyDrawnReporter
            val isFullyDrawnReported: Boolean
            synchronized(fullyDrawnReporter.lock) {
                isFullyDrawnReported = fullyDrawnReporter.readyToFullyDraw
            }
            if (isFullyDrawnReported) {
                drawScheduled = false
                // Posted instead of removed here, because a ViewTreeObserver throws if an
                // OnDrawListener is removed while onDraw is being dispatched.
                activity.window.decorView.post(this)
            }
        } else if (SystemClock.uptimeMillis() > deadlineMillis) {
            // Stop listening once the deadline has passed without a pending runnable
            drawScheduled = false
            activity.window.decorView.post(this)
        }
    }

    override fun run() {
        activity.window.decorView.viewTreeObserver.removeOnDrawListener(this)
    }
}
