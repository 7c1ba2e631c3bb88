package app.domain.user

/**
 * One photo of an earlier scan as the previous-scan screen shows it: media type code (1 image,
 * 2 video), state code (1 rejected, 2 other), its URL and the angle it was taken from.
 */
data class PreviousScanItem(
    val mediaType: Int,
    val state: Int,
    val url: String,
    val angle: String,
)
