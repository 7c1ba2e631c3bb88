package extensions

import android.view.View
import androidx.core.view.isVisible

/** Shows the view, or hides it (GONE) when [visible] is false. */
fun View.visible(visible: Boolean) {
    isVisible = visible
}
