package common

/**
 * An error that the app reports (to the error reporter) and then recovers from.
 */
class NonFatalException(message: String, cause: Throwable?) : Exception(message, cause)
