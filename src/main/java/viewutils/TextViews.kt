package viewutils

import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes

object TextViews {
    /** Shows [textRes] in [view], or hides the view when there is no text. */
    @JvmStatic
    fun setTextOrHide(view: TextView, @StringRes textRes: Int?) {
        if (textRes == null) {
            view.visibility = View.GONE
        } else {
            view.setText(textRes)
            view.visibility = View.VISIBLE
        }
    }
}
