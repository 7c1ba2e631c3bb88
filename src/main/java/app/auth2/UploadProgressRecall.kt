package app.auth2

import app.core.TypedHolder

/**
 * The progress DelayedUploadCallback reports again after its wait: the same sample goes through
 * TypedHolder.updateProgress, so the upload rate falls when no new bytes were sent meanwhile.
 */
fun TypedHolder.recordFrameRate(uploaded: Long, total: Long, uploadId: Long, position: Int?) =
    updateProgress(uploaded, total, uploadId, position)
