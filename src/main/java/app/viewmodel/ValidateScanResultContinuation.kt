package app.viewmodel

import kotlinx.coroutines.CoroutineScope

/** The search screen's first load: the session's account is synced, then the list starts again from its first page. */
class ValidateScanResultContinuation(private val viewModel: PatientSearchViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.fetchPatients()
        viewModel.reloadResults(true)
    }
}
