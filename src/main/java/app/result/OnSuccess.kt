package app.result

import app.domain.user.UploadResponse

/**
 * [toResult] under the name ImageLoadAction calls it by: a successful request's value goes to
 * [action] (which stores it), and the outcome is the Kotlin [Result] that
 * [app.sync.AccountManager.withAccount] maps; a failure skips [action].
 */
suspend fun <T> UploadResponse.onSuccess(action: suspend (T) -> Unit): Result<Any?> = toResult(action)
