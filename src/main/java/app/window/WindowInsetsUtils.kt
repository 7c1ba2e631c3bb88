package app.window

import android.app.Activity
import android.graphics.Color
import android.util.TypedValue
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Status bar modes of the full-screen viewers (the attachment pager): over the content with a
 * transparent status bar, or back to the window's own status bar.
 */
object WindowInsetsUtils {

    /**
     * The content is laid out behind the system bars and the status bar made transparent; [action]
     * then runs on the window's insets controller.
     */
    @JvmStatic
    fun setStatusBarFullTransparent(activity: Activity, action: (WindowInsetsControllerCompat) -> Any?) {
        val window = activity.window
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        action(WindowCompat.getInsetsController(window, window.decorView))
    }

    /** The content fits the system bars again and the status bar takes the theme's colour. */
    @JvmStatic
    fun restoreStatusBarColorFull(activity: Activity) {
        val window = activity.window
        WindowCompat.setDecorFitsSystemWindows(window, true)
        val value = TypedValue()
        if (activity.theme.resolveAttribute(android.R.attr.statusBarColor, value, true)) {
            window.statusBarColor = value.data
        }
    }
}
