package screen

import android.app.Activity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/** Window setup of the full-screen viewers (PreviousScanActivity, "screen_fullScreenView"). */
object ActivityHelper {
    /**
     * Hides the status and navigation bars for the photo pager; a swipe from an edge shows them
     * for a moment, as BeforeAfterActivity sets its window up.
     */
    @JvmStatic
    fun setUp(activity: Activity) {
        val window = activity.window
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        controller.hide(WindowInsetsCompat.Type.systemBars())
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }
}
