/*
 * Loads one drawable from the view's context each time it is invoked: kind 0 backs the holder's
 * check, kind 1 its circle, and any other kind its noColor property.
 */
package colorpicker

import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import kotlin.jvm.internal.Lambda

class DrawableSupplier(val view: View, val kind: Int) : Lambda<Drawable?>(0), () -> Drawable? {
    override fun invoke(): Drawable? {
        return when (kind) {
            0 -> ContextCompat.getDrawable(view.context, 0x7f080268)
            1 -> ContextCompat.getDrawable(view.context, 0x7f08026d)
            else -> ContextCompat.getDrawable(view.context, 0x7f080294)
        }

    }
}
