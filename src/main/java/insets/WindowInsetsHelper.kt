package insets

import android.app.Activity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

/** Runs an action on the insets controller of an activity's window. */
object WindowInsetsHelper {

    @JvmStatic
    fun apply(activity: Activity, action: (WindowInsetsControllerCompat) -> Unit) {
        action(WindowCompat.getInsetsController(activity.window, activity.window.decorView))
    }
}
