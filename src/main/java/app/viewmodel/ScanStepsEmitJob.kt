package app.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Started on each text change of the quick-reply search (ActionDispatcher.onTextChanged), after the
 * query was stored in lastQuery: the replies matching it (filterBySearch) become filteredItems.
 * completion is the slot the launcher's coroutine form passes (unused).
 */
class ScanStepsEmitJob(
    private val viewModel: ReviewViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.filteredItems.emit(ReviewViewModel.filterBySearch(viewModel, viewModel.items, viewModel.lastQuery))
    }
}
