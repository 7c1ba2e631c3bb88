package app.events

import app.media3.VideoUrl
import photo.PhotoEvaluation

/**
 * The rejected photos section of the scan detail screen (MappingFlow's last mode builds it,
 * DetailsStateCollector shows it): the evaluations of the rejected photos, their tutorial videos,
 * and whether the scan itself counts as rejected (only then is the section shown).
 */
data class RejectedReasonSection(
    @JvmField val photoEvaluations: List<PhotoEvaluation>?,
    @JvmField val tutorials: List<VideoUrl>?,
    @JvmField val isScanRejected: Boolean,
)
