package app.network

import app.domain.user.AppError

/**
 * The stored OAuth2 tokens could not be refreshed (app.auth2.BaseRepository.callWithErrorHandling
 * wraps the refresh's error in it): the account must sign in again. It is an AppError, so
 * ApiErrorMapper passes it through and the request's Failure carries it (AccountManager logs out).
 */
class SessionExpiredException(message: String, cause: Throwable?) : AppError(message, cause)
