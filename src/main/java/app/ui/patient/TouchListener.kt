/*
 * One OnTouchListener class for three views, with kind deciding how target is cast. Kind 0 hides
 * the patient screen's bottom sheet and turns the touch into a click, kind 1 forwards to a
 * pinch-to-zoom handler, and other kinds keep a MediaController visible and restart its auto-hide
 * timer.
 */
package app.ui.patient

import android.view.MotionEvent
import android.view.View
import app.dispatch5.DispatchRunnable
import com.bogdwellers.pinchtozoom.ImageMatrixTouchHandler as ZoomGestureHandler
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.h43.jalrarix.ui.patient.PatientInfoActivity
import com.h43.scanlib.ui.view.MediaController

/** Touch listener shared by several views; [kind] selects the behaviour for [target]. */
class TouchListener(
    val kind: Int,
    val target: Any,
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean = when (kind) {
        0 -> {
            val ins = target as PatientInfoActivity
            ins.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
            // No action is checked, so this runs for every event of a gesture; returning true
            // consumes it.
            v.performClick()
            true
        }
        1 -> {
            (target as ZoomGestureHandler).onTouch(v, event)
            true
        }
        else -> {
            val ins = target as MediaController
            // The controller is shown again if it is not visible or is mid-hide; the hide animator
            // is cancelled before the show starts.
            if (ins.visibility != View.VISIBLE || ins.hideAnimator.isStarted) {
                ins.hideAnimator.cancel(); ins.showAnimator.start()
            }
            with(ins.handler) {
                // Clearing every pending message drops an earlier delayed hide, so each touch
                // restarts the 2000 ms wait; nothing is reposted unless hideable.
                removeCallbacksAndMessages(null)
                if (ins.hideable) postDelayed(DispatchRunnable(28, ins), 2000)
            }
            // Returns false so the view still handles the event itself.
            false
        }
    }
}
