/*
 * Pairs a drawable and string resource id with a callback returning Any?.
 */
package app.attachment

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class AttachmentActionButton(
	@DrawableRes val icon: Int,
	@StringRes val text: Int,
	val action: () -> Any?
)
