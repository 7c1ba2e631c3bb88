package common

import android.content.res.ColorStateList
import android.widget.Button
import app.dispatch6.ThemeColors

/**
 * Gives the button the theme's default button colours: with [filled] the theme's primary colour
 * as its background tint and the colour on primary for its text; without, the style's own
 * background (no tint) and the primary colour for its text.
 */
fun Button.defaultButtonTheme(filled: Boolean) {
    val theme = context.theme
    val primary = ThemeColors.resolveColor(theme, androidx.appcompat.R.attr.colorPrimary)
    if (filled) {
        backgroundTintList = ColorStateList.valueOf(primary)
        setTextColor(ThemeColors.resolveColor(theme, com.google.android.material.R.attr.colorOnPrimary))
    } else {
        backgroundTintList = null
        setTextColor(primary)
    }
}
