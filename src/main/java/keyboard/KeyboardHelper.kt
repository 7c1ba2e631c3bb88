package keyboard

import android.app.Activity
import android.view.inputmethod.InputMethodManager

/**
 * Hides the soft keyboard of an activity, for example before a banner, a dialog or a sheet is
 * shown over the text field that had the focus.
 */
object KeyboardHelper {

    @JvmStatic
    fun hideSoftInput(activity: Activity) {
        // Without a focused view the window itself holds the token the keyboard is bound to.
        val view = activity.currentFocus ?: activity.window.decorView
        val manager = activity.getSystemService(InputMethodManager::class.java)
        manager?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
