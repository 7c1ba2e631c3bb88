package user

/** The user left the web sign-in before it finished; the sign-in screen ends without an error. */
class AuthCancelledException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)

/** The web sign-in failed in a way that a new attempt may fix; no error step is shown. */
class AuthRetryableException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)

/** The sign-in answer held data that cannot be used (the invalid-data step is shown). */
class InvalidDataException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
