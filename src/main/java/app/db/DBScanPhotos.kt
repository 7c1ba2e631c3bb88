/*
 * Pairs a scan's cropped and extracted photo values; both strings are required.
 */
package app.db

data class DBScanPhotos(
    @JvmField val cropped: String,
    @JvmField val extracted: String,
)
