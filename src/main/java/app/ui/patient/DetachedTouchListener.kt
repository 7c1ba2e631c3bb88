package app.ui.patient

import android.view.MotionEvent
import app.gesture.DoubleTapHandler
import app.ui.common.GestureHost

// Kinds 2 and 3 of the merged TouchListener, which no code constructs, moved out of it unchanged;
// they name classes in no file (GestureHost, DoubleTapHandler).
internal fun detachedTouch(kind: Int, target: Any, event: MotionEvent): Boolean = when (kind) {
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
        else -> false
}
