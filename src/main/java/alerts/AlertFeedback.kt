package alerts

import android.app.Activity
import android.view.HapticFeedbackConstants

/** The feel of an alert: a danger banner shown on a screen is also felt, as a haptic pulse. */
object AlertFeedback {
    fun trigger(activity: Activity) {
        activity.window.decorView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
    }
}
