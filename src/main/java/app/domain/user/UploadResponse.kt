package app.domain.user

/**
 * Outcome of a backend request as the repositories' safeCall returns it: the request's value, or
 * the error that it ended with.
 */
sealed class UploadResponse {

    /** The value of a [Success]; null for a [Failure]. */
    fun valueOrNull(): Any? = (this as? Success)?.value

    /** The value of a [Success]; a [Failure] throws its error. */
    fun getOrThrow(): Any? = when (this) {
        is Success -> value
        is Failure -> throw error
    }
}

class Success(val value: Any?) : UploadResponse() {
    override fun toString(): String = "Success($value)"
}

class Failure(val error: Throwable) : UploadResponse() {
    override fun toString(): String = "Failure($error)"
}
