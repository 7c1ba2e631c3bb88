package core

import java.util.Date

/**
 * The state of the patient's last scan upload as the scan card reads it; [timestamp] is when the
 * state was reached, if known (ScanCardViewModel.isRecentlyCompleted).
 */
sealed class UploadState {
    abstract val timestamp: Date?
}

/** The upload finished. */
data class UploadCompleted(override val timestamp: Date?) : UploadState()

/** The upload failed with [exception]. */
data class UploadFailed(override val timestamp: Date?, val exception: Throwable) : UploadState()

/** The upload has not finished yet. */
data class UploadPending(override val timestamp: Date?) : UploadState()
