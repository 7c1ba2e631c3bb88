package app.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The patient screen's list scrolled to its end (EndlessScrollListener, host 4): the next page of
 * previous scans is requested, and the list is rebuilt when it arrives.
 */
class RefreshFlagsCoroutine(
    private val viewModel: PatientInfoViewModel,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loadNextScansPage()
    }
}
