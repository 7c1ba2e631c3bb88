package views

import android.view.View

/** Hides the view (GONE), fading it out first when [animate]. */
fun View.hide(animate: Boolean) {
    if (animate) {
        animate().alpha(0f).withEndAction {
            visibility = View.GONE
            alpha = 1f
        }
    } else {
        visibility = View.GONE
    }
}
