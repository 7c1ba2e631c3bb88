package app.viewmodel

import kotlinx.coroutines.CoroutineScope

/** The search screen's first load: the session's account is synced, then the list starts again from its first page. */
class ValidateScanResultContinuation(private val viewModel: PatientSearchViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.fetchPatients()
        viewModel.reloadResults(true)
    }
}

/** Loads the next result page of the current query (startLoading). */
class SaveScanResultContinuation(private val viewModel: PatientSearchViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.runSearch()
    }
}

/** A new query: paging starts again from the first page and the search runs (restartSearch). */
class UploadStateIdle(private val viewModel: PatientSearchViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.reloadResults(true)
    }
}
