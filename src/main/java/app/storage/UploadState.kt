package app.storage

/**
 * State of the scan upload as the upload service and the upload screens observe it;
 * [UploadingState] is the state while a scan uploads.
 */
abstract class UploadState

/** No upload is queued. */
object UploadIdle : UploadState()

/** The upload waits, for example for the network, and resumes later. */
object UploadPaused : UploadState()

/** The last upload finished. */
object UploadCompleted : UploadState()

/** The upload was refused and will not be retried (UploadForegroundService tells the patient). */
object UploadBlocked : UploadState()

/** The last upload failed. */
object UploadFailed : UploadState()
