/*
 * A ViewBase case that pairs a cropped RectF area with its Metadata.
 */
package app.dental

import android.graphics.RectF

data class Crop(
	val area: RectF,
	val metadata: Metadata,
) : ViewBase() {
	override fun toString(): String {
		return "Crop(area=$area, metadata=$metadata)"
	}
}
