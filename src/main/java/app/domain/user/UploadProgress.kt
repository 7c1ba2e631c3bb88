package app.domain.user

/**
 * Progress of one upload: bytes completed of total for the scan task at order, with the rate in
 * bytes per millisecond.
 */
data class UploadProgress(val uploadId: Long, val order: Int?, val completed: Long, val total: Long, val rate: Double)
