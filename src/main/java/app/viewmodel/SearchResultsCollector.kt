/*
 * Coroutine block that rebuilds the owner's items by fetching pages from the account sync manager,
 * using owner.searchQuery as the paging cursor fed from each page's next token. Mode.THIRD and
 * isLoading mark the start; Mode.SECOND, cleared isLoading and a filtered emit mark the end, and
 * Mode.FIRST follows only after a reset.
 */
package app.viewmodel

import app.events.Mode
import app.storage.StorageDownload
import app.storage.StorageReset
import app.storage.StorageUpload
import app.storage.SuccessResult
import app.sync.AccountSyncManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

class SearchResultsCollector(
    private val owner: SearchViewModelBase,
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        owner.items.clear()
        owner.searchQuery = null
        owner.postEvent(Mode.THIRD)
        owner.isLoading.value = true
        var storeChanged = false
        // Because the cursor was just cleared, the first fetch starts with no paging cursor.
        var result = (owner.remoteSource as AccountSyncManager).fetch(owner.sessionId, owner.pageSize, owner.searchQuery)
        // Loads page after page until there is no next page or the scope is no longer active.
        while (true) {
            when (result) {
                is SuccessResult<*> -> {
                    val page = result.responseValue as Page<Line>
                    owner.items.addAll(page.items)
                    owner.searchQuery = page.next
                }

                is StorageDownload -> {
                    owner.startDownload()
                }

                is StorageUpload -> {
                    owner.startUpload()
                }

                is StorageReset -> {
                    // A reset drops the pages gathered so far and the cursor, so the check below
                    // ends the loop.
                    owner.items.clear()
                    owner.searchQuery = null
                    storeChanged = true
                }
            }

            // Download and upload results leave the cursor unchanged, so a non-null cursor is
            // fetched again.
            if (!scope.isActive || owner.searchQuery == null) {
                break
            }

            result = (owner.remoteSource as AccountSyncManager).fetch(owner.sessionId, owner.pageSize, owner.searchQuery)
        }

        owner.isLoading.value = false
        owner.postEvent(Mode.SECOND)

        owner.filteredItems.emit(owner.filterItems(owner.items, owner.lastQuery))

        if (storeChanged) {
            owner.postEvent(Mode.FIRST)
        }
    }
}
