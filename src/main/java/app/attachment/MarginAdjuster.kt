/*
 * Sets a view's margins from window insets: each enabled side gets its fixed delta plus the
 * matching inset, and the layout params are assigned back so the view is laid out again.
 */
package app.attachment

import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets

class MarginAdjuster(
	val adjustTop: Boolean,
	val topMarginDelta: Int,
	val adjustBottom: Boolean,
	val bottomMarginDelta: Int,
	val adjustLeft: Boolean,
	val leftMarginDelta: Int,
	val adjustRight: Boolean,
	val rightMarginDelta: Int,
): (View, Insets) -> Unit
{
	override fun invoke(view: View, insets: Insets)
	{
		// The cast throws ClassCastException if the parent gives the view layout params that are
		// not MarginLayoutParams.
		val margins = (view.layoutParams as ViewGroup.MarginLayoutParams)

		// Example: topMarginDelta 8 and insets.top 24 give topMargin 32, and repeated calls give
		// 32 again rather than adding up.
		if(adjustTop) margins.topMargin = topMarginDelta+insets.top
		if(adjustBottom) margins.bottomMargin = bottomMarginDelta+insets.bottom
		if(adjustLeft) margins.leftMargin = leftMarginDelta+insets.left
		if(adjustRight) margins.rightMargin = rightMarginDelta+insets.right

		view.layoutParams = margins
	}
}
