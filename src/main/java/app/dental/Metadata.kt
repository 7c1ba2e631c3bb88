/*
 * Holds detection metadata: area, confidence and durations; toString builds by hand the same
 * "Metadata(area=…, confidence=…, durations=…)" shape a data class prints.
 */
package app.dental

import android.graphics.RectF

data class Metadata(
	val area: RectF,
	val confidence: Float,
	val durations: DetectionDurations,
) {
	override fun toString(): String {
		return buildString {
			append("Metadata")
			append("(")
			append("area")
			append("=")
			append(area)
			append(", ")
			append("confidence")
			append("=")
			append(confidence)
			append(", ")
			append("durations")
			append("=")
			append(durations)
			append(")")
		}
	}
}
