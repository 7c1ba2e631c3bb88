package extensions

import android.content.res.Resources
import app.dispatch6.ThemeColors

/**
 * The colour this theme gives to [attr] (0 when it gives none).
 */
fun Resources.Theme.resolveColor(attr: Int): Int = ThemeColors.resolveColor(this, attr)
