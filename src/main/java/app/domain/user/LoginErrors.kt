package app.domain.user

/**
 * The sign-in screens' names for the AppError kinds that a login or environment call fails with
 * (AuthenticateCoroutine, EnvironmentLoginViewModel), as AccountManager.login sorts the same errors.
 */
typealias AuthFailure = UnauthorizedError

typealias SessionExpired = app.network.SessionExpiredException

typealias ServerFailure = ServiceUnavailableError

typealias TimeoutError = RequestTimeoutError

typealias AbortError = ServiceUnavailableError

/* The names the direct login's credentials sign-in (app.viewmodel.loadEnvironment) gives them. */
typealias NoConnectionException = NetworkError

typealias RequestTimeoutException = RequestTimeoutError

typealias UnauthorizedException = UnauthorizedError

typealias ServerException = ServiceUnavailableError
