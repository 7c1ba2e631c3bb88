package app.domain.user

import auth.ProviderType

/**
 * An error of a backend call or of the data it sends, as app.util3.ApiErrorMapper classifies it:
 * the message and the original cause are kept.
 */
abstract class AppError(message: String, cause: Throwable?) : Exception(message, cause)

/** The connection failed or the server answered 5xx (503 aside). */
class NetworkError(message: String, cause: Throwable?) : AppError(message, cause)

/** Anything that no other error class describes. */
class UnknownError(message: String, cause: Throwable?) : AppError(message, cause), ReportableError

/** The data to send could not be read. */
class CorruptedDataError(message: String, cause: Throwable?) : AppError(message, cause), ReportableError

/** A 3xx or 4xx status without an error class of its own. */
class DefaultError(message: String, cause: Throwable?) : AppError(message, cause)

/** The platform that a 303 answer points the account to. */
data class PlatformRedirect(val platform: ProviderType)

/** A 303 answer: the account lives on [redirect]'s platform (null when it could not be read). */
class RedirectError(val redirect: PlatformRedirect?, message: String, cause: Throwable?) : AppError(message, cause)

class BadRequestError(message: String, cause: Throwable?) : AppError(message, cause)

/** 401: the session is no longer valid. */
class UnauthorizedError(message: String, cause: Throwable?) : AppError(message, cause), FatalException

class PaymentRequiredError(message: String, cause: Throwable?) : AppError(message, cause)

class ForbiddenError(message: String, cause: Throwable?) : AppError(message, cause)

class NotFoundError(message: String, cause: Throwable?) : AppError(message, cause)

class RequestTimeoutError(message: String, cause: Throwable?) : AppError(message, cause)

class ConflictError(message: String, cause: Throwable?) : AppError(message, cause)

class PreconditionFailedError(message: String, cause: Throwable?) : AppError(message, cause)

class PayloadTooLargeError(message: String, cause: Throwable?) : AppError(message, cause)

class UnavailableForLegalReasonsError(message: String, cause: Throwable?) : AppError(message, cause)

/** 503: the backend is in maintenance. */
class ServiceUnavailableError(message: String, cause: Throwable?) : AppError(message, cause), FatalException

/** A call that needs a signed-in patient found none stored (read as a session error). */
class UserException(message: String, cause: Throwable?) : AppError(message, cause)
