package app.viewmodel

import kotlinx.coroutines.CoroutineScope

/** A new query: paging starts again from the first page and the search runs (restartSearch). */
class UploadStateIdle(private val viewModel: PatientSearchViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.reloadResults(true)
    }
}
