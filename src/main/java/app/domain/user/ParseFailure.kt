package app.domain.user

/**
 * The backend's answer was read but cannot be used: the user may not use the app, or the role or
 * data is unknown (AuthRepository). The sign-in screens show their parse-failure step for it.
 */
class ParseFailure(message: String, cause: Throwable?) : AppError(message, cause)
