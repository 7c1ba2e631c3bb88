package app.ui

import android.content.res.ColorStateList
import android.widget.ImageView
import app.dispatch6.ThemeColors

/** Tint of the empty-state images: the theme's primary colour, or none for the error images. */
object ImageTint {
    @JvmStatic
    fun apply(image: ImageView) {
        image.imageTintList = ColorStateList.valueOf(ThemeColors.resolveColor(image.context.theme, android.R.attr.colorPrimary))
    }

    @JvmStatic
    fun clear(image: ImageView) {
        image.imageTintList = null
    }
}
