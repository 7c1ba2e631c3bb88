/*
 * Holds two optional rectangles and a retractor flag describing one mouth detection; toString
 * prints it as DetectedMouth.
 */
package camera

import android.graphics.RectF

data class MouthDetection(
    val area: RectF?,
    val percentArea: RectF?,
    val hasRetractor : Boolean,
) {
    override fun toString(): String =
        "DetectedMouth(area=$area, percentArea=$percentArea, hasRetractor=$hasRetractor)"
}
