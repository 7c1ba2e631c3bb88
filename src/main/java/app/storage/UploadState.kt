package app.storage

/**
 * State of the scan upload as the upload service and the upload screens observe it;
 * [UploadingState] is the state while a scan uploads.
 */
abstract class UploadState
