package app.viewmodel

/**
 * Suspending wrapper that always reloads results with the flag set to false.
 */
internal class RefreshContinuation(
    private val repository: PatientSearchViewModel,
) {
    suspend operator fun invoke() {
        repository.reloadResults(false)
    }
}
