/*
 * Coroutine body that only calls awaitIdle on the owner's offsetAnimatable.
 */
package lazylist

import kotlinx.coroutines.CoroutineScope

class PrefetchJob(private val owner: AnimationItem) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.offsetAnimatable.awaitIdle()
    }
}
