/*
 * Stores a fetched document list by running a StoreEventsAsync block, built from the repository's
 * dao and mode, on the dao's own coroutine context.
 */
package app.sync

import app.account.StoreEventsAsync
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class ListSyncContinuation(
    private val owner: RegulatoryDocumentRepository,
    private val mode: Int,
) : suspend (List<Any?>) -> Unit {
    override suspend operator fun invoke(p1: List<Any?>) {
        // The cast to a scoped suspend block is unchecked, and withContext suspends until the
        // block finishes.
        val cb = StoreEventsAsync(owner.dao, mode, p1, null) as suspend CoroutineScope.() -> Any?
        withContext(owner.dao.coroutineContext, cb)
    }
}
