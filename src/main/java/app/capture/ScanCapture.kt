/*
 * Records an upload's start, bytes sent, total bytes if known, and step.
 */
package app.capture

import java.util.Date

data class ScanCapture(
    val startDate: Date,
    val uploadedBytes: Long,
    val totalBytes : Long?,
    val uploadState: UploadStep
)
