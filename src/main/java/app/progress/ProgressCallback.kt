package app.progress

/** Told how many bytes of a transfer are done out of the total (0 or less when unknown). */
interface ProgressCallback {
    fun onProgress(bytesDone: Long, totalBytes: Long)
}
