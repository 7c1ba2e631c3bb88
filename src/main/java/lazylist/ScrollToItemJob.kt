/*
 * Coroutine body that passes its stored index to owner.state.scrollToItem.
 */
package lazylist

import kotlinx.coroutines.CoroutineScope

class ScrollToItemJob(
    private val owner: PatientPhoneInfo,
    private val index: Int

) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.state.scrollToItem(index)
    }
}
