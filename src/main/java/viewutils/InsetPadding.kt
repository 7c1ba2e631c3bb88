package viewutils

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

object InsetPadding {
    /**
     * Pads the chosen sides of [view] by the window insets of [types] (WindowInsetsCompat.Type
     * flags), on top of the padding the view had when this was called.
     */
    @JvmStatic
    fun apply(view: View, left: Boolean, top: Boolean, right: Boolean, bottom: Boolean, types: Int) {
        val start = intArrayOf(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom)
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val bars = insets.getInsets(types)
            v.setPadding(
                start[0] + if (left) bars.left else 0,
                start[1] + if (top) bars.top else 0,
                start[2] + if (right) bars.right else 0,
                start[3] + if (bottom) bars.bottom else 0,
            )
            insets
        }
    }
}
