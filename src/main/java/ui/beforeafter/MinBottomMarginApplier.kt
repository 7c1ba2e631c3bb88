/*
 * Works like MarginInsetsApplier without a bottom offset: left and right margins become offset
 * plus inset, and the bottom margin is the bottom inset itself unless that is below minBottom. The
 * view's params must be MarginLayoutParams.
 */
package ui.beforeafter

import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets as InsetValues
import kotlin.jvm.internal.Lambda

class MinBottomMarginApplier(
    val leftOffset: Int,
    val rightOffset: Int,
    val minBottom: Int
) : Lambda<Unit?>(2), (View, InsetValues) -> Unit? {
    override fun invoke(view: View, insets: InsetValues) {
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.leftMargin = this.leftOffset + insets.left
        params.rightMargin = this.rightOffset + insets.right
        val newBottom = insets.bottom
        params.bottomMargin = if (newBottom >= this.minBottom) newBottom else this.minBottom
        view.layoutParams = params
    }
}
