package app.util3

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

/** Background tint of badge views (as AppointmentCellHolder tints its status badge). */
object ViewTinter {
    /** Tints the background of [view] with the colour resource [colorRes]; null clears the tint. */
    @JvmStatic
    fun tint(view: View, colorRes: Int?) {
        ViewCompat.setBackgroundTintList(view, colorRes?.let { ContextCompat.getColorStateList(view.context, it) })
    }
}
