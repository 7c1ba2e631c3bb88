/*
 * Runs a request and returns Success with its result. If the request throws, the error is mapped
 * to a domain error and returned as Failure.
 */
package app.auth2

import app.domain.user.Failure
import app.domain.user.ReportableError
import app.domain.user.Success
import app.domain.user.UploadResponse
import app.util3.ApiErrorMapper
import java.util.concurrent.CancellationException

/**
 * Wraps any suspend request in structured error handling
 * and records reportable failures.
 */
internal suspend inline fun BaseRepository.safeCall(
    crossinline action: suspend () -> Any?
): UploadResponse =
    try {
        Success(action())
    } catch (t: Throwable) {
        // Cancellation is rethrown so that coroutine cancellation still propagates instead of
        // becoming a Failure.
        if (t is CancellationException) throw t
        val domain = ApiErrorMapper.mapError(t)
        if (domain is ReportableError) crashlytics.recordException(domain)
        Failure(domain)
    }
