package app.analyzer

/**
 * The mouth opening a frame shows, with the model's confidence for closed, occlusal and open.
 */
abstract class ApertureStatus(
    open val closeConfidence: Float?,
    open val occlusalConfidence: Float?,
    open val openConfidence: Float?,
    val code: Int,
)
