package app.analyzer

/**
 * A mouth-opening detection with its three confidences, in the order close, occlusal, open.
 */
abstract class Aperture(
    open val firstConfidence: Float?,
    open val secondConfidence: Float?,
    open val thirdConfidence: Float?,
)
