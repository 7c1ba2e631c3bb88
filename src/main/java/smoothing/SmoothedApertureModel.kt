package smoothing

import app.dental.Aperture
import app.dental.Aperture2
import app.dental.ApertureClosed
import app.dental.ApertureOpen
import app.dental.ApertureUndetermined
import app.dental.ApertureWideOpen
import vision.detect.PortClassifier

/**
 * The aperture classifier with the smoother of its classes: the highest of the closed, occlusal
 * (mouth wide open for the occlusal views) and open scores names the class, Undetermined when no
 * score reaches 0.5; the class then goes through a majority vote over the last frames.
 */
class SmoothedApertureModel(val model: PortClassifier) {
    val smoother = ApertureSmoother()
}

class ApertureSmoother {
    private val votes = Smoother<Aperture>(null)

    fun smooth(scores: Aperture2): Aperture {
        val best = maxOf(scores.closeScore, scores.occlusalScore, scores.openScore)
        val aperture = when {
            best < 0.5f -> ApertureUndetermined
            best == scores.closeScore -> ApertureClosed
            best == scores.openScore -> ApertureOpen
            else -> ApertureWideOpen
        }
        return votes.smooth(aperture)
    }
}
