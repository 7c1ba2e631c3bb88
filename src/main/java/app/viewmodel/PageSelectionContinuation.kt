/*
 * Finds the target scan's neighbour, emits its id, then selects the selection key within the
 * merged pair.
 */
package app.viewmodel

import kotlinx.coroutines.flow.first
import app.domain.user.PreviousScanV2

suspend fun selectPage(viewModel: SelectionViewModel, targetId: Int) {
    val list = viewModel.scans.first() as List<PreviousScanV2>
    // targetId must be present; otherwise indexOfFirst returns -1 and list[-1] throws.
    val currentIndex = list.indexOfFirst { it.id == targetId }
    val current = list[currentIndex]

    var next: PreviousScanV2? = null
    // A single scan has no neighbour; for the last of three, index 1 is chosen.
    if (list.size > 1) {
        val nextIndexCandidate = currentIndex + 1
        if (nextIndexCandidate < list.size) {
            next = list[nextIndexCandidate]
        } else {
            // current is at the end
            next = list.getOrNull(currentIndex - 1)
        }
    }

    next?.let { viewModel.firstItemFlow.emit(it.id) }

    val merged = viewModel.mergeItemLists(current, next)
    val idx = merged.indexOf(viewModel.selectionKey)
    // Falls back to index 0 when the key is absent.
    viewModel.selectedIndex = if (idx >= 0) idx else 0
}
