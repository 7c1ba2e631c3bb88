package resources.cache

import android.content.res.Resources

/**
 * Key made of a theme and a resource id.
 */
data class ThemeKey(
    val theme: Resources.Theme,
    val id: Int
) {
    /**
     * Prints as Key rather than ThemeKey; equality still compares theme and id.
     */
    override fun toString(): String = "Key(theme=$theme, id=$id)"
}
