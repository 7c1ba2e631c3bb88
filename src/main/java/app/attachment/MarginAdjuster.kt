package app.attachment

import android.view.View
import android.view.ViewGroup

class MarginAdjuster(
	val adjustTop: Boolean,
	val topMarginDelta: Int,
	val adjustBottom: Boolean,
	val bottomMarginDelta: Int,
	val adjustLeft: Boolean,
	val leftMarginDelta: Int,
	val adjustRight: Boolean,
	val rightMarginDelta: Int,
): (View, m2.e_2) -> Unit
{
	override fun invoke(view: View, insets: m2.e_2)
	{
		// Throws ClassCastException unless the parent supplies MarginLayoutParams.
		val margins = (view.layoutParams as ViewGroup.MarginLayoutParams)

		// Margins are set to delta plus inset, so repeated calls don't accumulate: delta 8 and
		// inset 24 give 32.
		if(adjustTop) margins.topMargin = topMarginDelta+insets.b
		if(adjustBottom) margins.bottomMargin = bottomMarginDelta+insets.d
		if(adjustLeft) margins.leftMargin = leftMarginDelta+insets.a
		if(adjustRight) margins.rightMargin = rightMarginDelta+insets.c

		view.layoutParams = margins
	}
}
