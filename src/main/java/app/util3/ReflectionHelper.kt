package app.util3

import android.content.Context
import androidx.core.graphics.ColorUtils
import app.dispatch6.ThemeColors
import java.lang.reflect.Field
import kotlin.reflect.KProperty
import kotlin.reflect.jvm.javaField

/**
 * Colour helpers of the colour picker: a theme colour of a context, and whether a colour is dark.
 */
object ReflectionHelper {

    /** The colour that the theme of [context] gives [attr]. */
    @JvmStatic
    fun resolveColor(context: Context, attr: Int): Int = ThemeColors.resolveColor(context.theme, attr)

    /** A colour is dark when its luminance is below one half. */
    @JvmStatic
    fun isDarkColor(color: Int): Boolean = ColorUtils.calculateLuminance(color) < 0.5

    /** The Java field behind [property] (where its annotations stand), or null. */
    fun javaMember(property: KProperty<*>): Field? = property.javaField
}
