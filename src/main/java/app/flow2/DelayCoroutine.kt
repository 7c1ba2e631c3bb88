/*
 * Suspends the calling coroutine for two seconds, without blocking its thread, then returns.
 */
package app.flow2

import kotlinx.coroutines.delay

class DelayCoroutine {
    suspend operator fun invoke() {
        delay(2000L)
    }
}
