package badge

import android.content.res.Resources
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import app.dispatch6.ThemeColors

/**
 * How one badge state is drawn: its icon, the theme attribute of its tint (the progress family's
 * colour, or the system tint when locked), its container colour resource and the theme attribute of
 * its border. Null values leave the view's current look.
 */
data class BadgeColors(
    @DrawableRes @JvmField val iconRes: Int,
    @AttrRes @JvmField val iconTint: Int?,
    @JvmField val containerColor: Int?,
    @AttrRes @JvmField val badgeRes: Int?,
) {
    /**
     * The container colour in [theme], or null when the state has none. The mapper gives a colour
     * resource for locked states and a theme attribute (the family's fill) for the others.
     */
    fun resolveBackgroundColor(theme: Resources.Theme): Int? =
        containerColor?.let {
            if (theme.resources.getResourceTypeName(it) == "attr") ThemeColors.resolveColor(theme, it)
            else ResourcesCompat.getColor(theme.resources, it, theme)
        }

    /** The border colour in [theme], or null when the state has no border. */
    fun resolveBorderColor(theme: Resources.Theme): Int? =
        badgeRes?.let { ThemeColors.resolveColor(theme, it) }
}
