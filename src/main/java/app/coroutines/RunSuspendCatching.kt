package app.coroutines

import kotlin.coroutines.cancellation.CancellationException

/**
 * runCatching for a suspending block: a cancellation is rethrown so that the coroutine still
 * stops, every other throwable becomes a failed Result.
 */
suspend fun <T> runSuspendCatching(block: suspend () -> T): Result<T> = try {
    Result.success(block())
} catch (e: CancellationException) {
    throw e
} catch (e: Throwable) {
    Result.failure(e)
}
