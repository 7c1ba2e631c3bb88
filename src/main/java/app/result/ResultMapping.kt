package app.result

import app.domain.user.Failure
import app.domain.user.Success
import app.domain.user.UploadResponse

/**
 * The API result as a Kotlin [Result]: a success hands its value to [onSuccess] (which stores it)
 * and gives what [onSuccess] returns; a failure gives its error without calling [onSuccess].
 */
@Suppress("UNCHECKED_CAST")
suspend fun <T> UploadResponse.toResult(onSuccess: suspend (T) -> Any?): Result<Any?> = when (this) {
    is Success -> Result.success(onSuccess(value as T))
    is Failure -> Result.failure(error)
}
