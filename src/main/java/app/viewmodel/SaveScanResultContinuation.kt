package app.viewmodel

import kotlinx.coroutines.CoroutineScope

/** Loads the next result page of the current query (startLoading). */
class SaveScanResultContinuation(private val viewModel: PatientSearchViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.runSearch()
    }
}
