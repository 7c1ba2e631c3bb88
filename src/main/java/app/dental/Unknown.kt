/*
 * Passes nullable confidences and a fixed 5 to ApertureStatus; the three thresholds are held only
 * on this class.
 */
package app.dental

import app.analyzer.ApertureStatus

data class Unknown(
    override val closeConfidence: Float?,
    override val occlusalConfidence: Float?,
    override val openConfidence: Float?,
    val closeThreshold: Float,
    val occlusalThreshold: Float,
    val openThreshold: Float
)
    : ApertureStatus(closeConfidence, occlusalConfidence, openConfidence, 5)
