/*
 * Tracks when a scan capture started and its upload progress; totalBytes may be null,
 * uploadedBytes may not.
 */
package app.db

data class DBScanCapture(
    @JvmField val startDate: Long,
    @JvmField val uploadState: Int,
    @JvmField val totalBytes: Long?,
    @JvmField val uploadedBytes: Long,
)
