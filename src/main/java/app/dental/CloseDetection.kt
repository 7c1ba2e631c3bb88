/*
 * Holds close, occlusal and open confidences as an Aperture, passing the three nullable values to
 * the base constructor in that order. The three thresholds are kept alongside them but never reach
 * Aperture.
 */
package app.dental

import app.analyzer.Aperture

data class CloseDetection(
    val closeConfidence: Float?,
    val occlusalConfidence: Float?,
    val openConfidence: Float?,
    val closeThreshold: Float,
    val occlusalThreshold: Float,
    val openThreshold: Float
) : Aperture(closeConfidence, occlusalConfidence, openConfidence) {
    /**
     * The overrides keep the base order: first is close, second occlusal, third open.
     */
    override val firstConfidence: Float? get() = closeConfidence
    override val secondConfidence: Float? get() = occlusalConfidence
    override val thirdConfidence: Float? get() = openConfidence

    /**
     * Prints under the label "Close", not the class name.
     */
    override fun toString(): String {
        return "Close(" +
                "closeConfidence=$closeConfidence, " +
                "occlusalConfidence=$occlusalConfidence, " +
                "openConfidence=$openConfidence, " +
                "closeThreshold=$closeThreshold, " +
                "occlusalThreshold=$occlusalThreshold, " +
                "openThreshold=$openThreshold" +
                ")"
    }
}
