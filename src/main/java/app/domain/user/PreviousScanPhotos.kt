package app.domain.user

/**
 * The photos of a previous scan: the cropped ones, one per location, and the extracted ones (none
 * stored yet when null).
 */
data class PreviousScanPhotos(
    @JvmField val cropped: List<PreviousScanPhoto>,
    @JvmField val extracted: List<PreviousScanPhoto>?,
)
