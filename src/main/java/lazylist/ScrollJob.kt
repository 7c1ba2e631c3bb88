/*
 * Coroutine body that only calls awaitIdle on the owner's alphaAnimatable.
 */
package lazylist

import kotlinx.coroutines.CoroutineScope

class ScrollJob(private val owner: AnimationItem) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.alphaAnimatable.awaitIdle()
    }
}
