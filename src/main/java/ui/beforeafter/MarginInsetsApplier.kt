/*
 * Sets the left and right margins to stored offsets plus the insets, and the bottom margin to
 * bottomOffset plus the bottom inset, raised to minBottom when smaller; the view's params must be
 * MarginLayoutParams or the cast throws.
 */
package ui.beforeafter

import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets as InsetValues
import kotlin.jvm.internal.Lambda

class MarginInsetsApplier(
    val leftOffset: Int,
    val rightOffset: Int,
    val bottomOffset: Int,
    val minBottom: Int
) : Lambda<Unit?>(2), (View, InsetValues) -> Unit? {
    override fun invoke(view: View, insets: InsetValues) {
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.leftMargin = this.leftOffset + insets.left
        params.rightMargin = this.rightOffset + insets.right
        val newBottom = this.bottomOffset + insets.bottom
        // With bottomOffset 16, minBottom 24 and a bottom inset of 0, 16 is raised to 24; with an
        // inset of 48 the margin is 64.
        params.bottomMargin = if (newBottom < this.minBottom) this.minBottom else newBottom
        // Reassigning the params makes the view request a new layout.
        view.layoutParams = params
    }
}
