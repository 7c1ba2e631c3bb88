/*
 * Provides an invokable wrapper that reloads the patient search results, passing false.
 */
package app.viewmodel

private suspend fun MessageDoctorViewModel.refresh() {
    reset()
}

internal class RefreshContinuation(
    private val repository: PatientSearchViewModel,
) {
    suspend operator fun invoke() {
        repository.reloadResults(false)
    }
}
