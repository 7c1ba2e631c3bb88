package app.domain.user

// The outcomes and errors of a backend call under the names the scan upload steps give them
// (app.sync ScanStartTask.kt, StepUploader.kt): a request's outcome is an UploadResponse, its errors
// are the ones app.util3.ApiErrorMapper maps a failure to.

/** A request that gave its value. */
typealias ApiSuccess = Success

/** A request that ended with an error (its [Failure.error]). */
typealias ApiFailure = Failure

/** The connection failed (or the server answered 5xx, 503 aside). */
typealias NetworkException = NetworkError

/** The request timed out (408). */
typealias ServiceException = RequestTimeoutError

/** The session was refused (401). */
typealias AuthException = UnauthorizedError

/** An HTTP error as retrofit gives it. */
typealias HttpException = retrofit2.HttpException
