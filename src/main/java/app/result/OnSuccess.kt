package app.result

import app.domain.user.Success
import app.domain.user.UploadResponse

/**
 * Hands a successful request's value to [action] (which stores it) and gives the response back
 * unchanged; a failure skips [action].
 */
@Suppress("UNCHECKED_CAST")
suspend fun <T> UploadResponse.onSuccess(action: suspend (T) -> Unit): UploadResponse {
    if (this is Success) action(value as T)
    return this
}
