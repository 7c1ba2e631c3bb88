/*
 * Wraps three mouth-aperture confidences, any of which may be null, with three threshold floats.
 * The confidences and a fixed 5 are passed to ApertureStatus, and the thresholds stay on this
 * class.
 */
package app.dental

import app.analyzer.ApertureStatus

data class Occlusal4(
    override val closeConfidence: Float?,
    override val occlusalConfidence: Float?,
    override val openConfidence: Float?,
    val closeThreshold: Float,
    val occlusalThreshold: Float,
    val openThreshold: Float
)
    : ApertureStatus(closeConfidence, occlusalConfidence, openConfidence, 5) {
    /**
     * Overrides the data-class text so the output is labelled Occlusal, not Occlusal4, listing
     * confidences first and thresholds after.
     */
    override fun toString(): String =
        "Occlusal(closeConfidence=$closeConfidence, occlusalConfidence=$occlusalConfidence, " +
            "openConfidence=$openConfidence, closeThreshold=$closeThreshold, " +
            "occlusalThreshold=$occlusalThreshold, openThreshold=$openThreshold)"
}
