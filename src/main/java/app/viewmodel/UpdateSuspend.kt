/*
 * Suspending action that runs the patient search view model's search and ignores its scope.
 */
package app.viewmodel

import kotlinx.coroutines.CoroutineScope

class UpdateSuspend(
    private val viewModel: PatientSearchViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        viewModel.runSearch()
    }
}
