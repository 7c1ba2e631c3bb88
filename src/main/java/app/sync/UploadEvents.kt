package app.sync

// The events the upload machine (UploadStateMachine) handles, under the names of the sync state
// classes the uploader posts (ScanUploadManager: StepUploader, ScanStartTask). Outcomes are the
// SyncState kinds (a failure is FailureResult), the upload's progress the SyncBusyState kinds (a
// step uploaded is ScanSourceState).
typealias CancelScan = SyncCancelledState
// A network failure: the upload waits in the queue for the network.
typealias ScanSync = SyncQueuedState
// The server is down for maintenance: the upload is paused.
typealias RejectScan = SyncPausedState
typealias SyncResult = SyncCompletedState
typealias PhotosetIdConflict = SyncFailedState
typealias UploadStarted = SyncActiveState
typealias ScanFinished = SyncEmptyState
// The two outcomes without data (UploadStateMachine posts their INSTANCE).
typealias ScanUploaded = EmptyResult
typealias ScanExpired = SyncIdleState
