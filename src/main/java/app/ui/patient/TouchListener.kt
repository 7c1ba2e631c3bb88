package app.ui.patient

import android.view.MotionEvent
import android.view.View
import app.dispatch5.DispatchRunnable
import app.gesture.DoubleTapHandler
import app.sheet.ZoomGestureHandler
import app.ui.common.GestureHost
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.h43.jalrarix.ui.patient.PatientInfoActivity
import com.h43.scanlib.ui.view.MediaController

/** Touch listener shared by several views; [kind] selects the behaviour for [target]. */
class TouchListener(
    val kind: Int,
    val target: Any,
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean = when (kind) {
        // Runs for every event of the gesture, not only the release, so performClick fires on each
        // event and the event is always consumed.
        0 -> {
            val ins = target as PatientInfoActivity
            ins.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
            v.performClick()
            true
        }
        1 -> {
            (target as ZoomGestureHandler).onTouch(v, event)
            true
        }
        // Returns the detector's result, so events it does not handle reach the view.
        2 -> (target as GestureHost).gestureDetector.onTouchEvent(event)
        3 -> {
            val tapHandler = target as DoubleTapHandler
            if (event.action == MotionEvent.ACTION_UP) {
                // A release more than 300 ms after the previous one is not part of a double tap.
                val elapsed = System.currentTimeMillis() - tapHandler.lastTime
                // A negative gap, from a clock set back, also counts as too slow.
                if (elapsed !in 0L..300L) {
                    tapHandler.armed = false
                }
                // release sees armed still true only for a quick second release. The handler is
                // then re-armed for the next tap.
                tapHandler.release()
                tapHandler.armed = true
                tapHandler.lastTime = System.currentTimeMillis()
            }
            // Never consumes, so the view still gets every event.
            false
        }
        else -> {
            val ins = target as MediaController
            if (ins.visibility != View.VISIBLE || ins.hideAnimator.isStarted) {
                ins.hideAnimator.cancel(); ins.showAnimator.start()
            }
            // Each touch clears every pending callback on this handler and restarts the 2000 ms
            // hide timer, so the controller hides 2 s after the last touch.
            with(ins.handler) {
                removeCallbacksAndMessages(null)
                if (ins.hideable) postDelayed(DispatchRunnable(28, ins), 2000)
            }
            false
        }
    }
}
