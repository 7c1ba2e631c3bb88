package app.db

/**
 * Both values are required; neither may be null.
 */
data class DBScanPhotos(
    val cropped: String,
    val extracted: String,
)
