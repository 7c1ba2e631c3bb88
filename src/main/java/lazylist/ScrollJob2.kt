/*
 * Coroutine body with the same behaviour as ScrollJob: it awaits the owner's alphaAnimatable.
 */
package lazylist

import kotlinx.coroutines.CoroutineScope

class ScrollJob2(private val owner: AnimationItem) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.alphaAnimatable.awaitIdle()
    }
}
