package app.viewmodel

/**
 * Runs the patient fetch of a [PatientSearchViewModel].
 */
class ScanStateUpdater(private val viewModel: PatientSearchViewModel) {

    suspend fun update() {
        // Suspends until the view model's fetch returns.
        viewModel.fetchPatients()
    }
}
