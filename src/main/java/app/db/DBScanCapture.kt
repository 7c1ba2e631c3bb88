package app.db

/**
 * totalBytes may be null; uploadedBytes never is.
 */
data class DBScanCapture(
    val startDate: Long,
    val uploadState: Int,
    val totalBytes: Long?,
    val uploadedBytes: Long,
)
