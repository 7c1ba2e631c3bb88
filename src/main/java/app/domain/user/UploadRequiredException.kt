package app.domain.user

/**
 * The error StatusViewModel.handleError answers with startUpload(), the view models' "session
 * ended" signal (ConnectedViewModel): a 401 answer, as AccountSyncManager reads it for Logout.
 */
typealias UploadRequiredException = UnauthorizedError
