package app.domain.user

import app.domain.error.ApiErrorType

/** What the backend said about an error: its [type], null when it named none the app knows. */
data class ApiErrorInfo(val type: ApiErrorType?)

/** A backend error that carries [info] on what the app should do next (StatusViewModel.handleError). */
class ApiException(val info: ApiErrorInfo?, message: String, cause: Throwable?) : AppError(message, cause)
