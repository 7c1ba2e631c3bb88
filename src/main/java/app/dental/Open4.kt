/*
 * Same shape as the occlusal result: nullable confidences and a fixed 5 go to ApertureStatus, and
 * the three thresholds stay local.
 */
package app.dental

import app.analyzer.ApertureStatus

data class Open4 (
    override val closeConfidence: Float?,
    override val occlusalConfidence: Float?,
    override val openConfidence: Float?,
    val closeThreshold: Float,
    val occlusalThreshold: Float,
    val openThreshold: Float
)
    : ApertureStatus(closeConfidence, occlusalConfidence, openConfidence, 5) {
    /**
     * Labels the output Open instead of Open4, with confidences followed by thresholds.
     */
    override fun toString(): String =
        "Open(closeConfidence=$closeConfidence, occlusalConfidence=$occlusalConfidence, " +
            "openConfidence=$openConfidence, closeThreshold=$closeThreshold, " +
            "occlusalThreshold=$occlusalThreshold, openThreshold=$openThreshold)"
}
