package app.viewmodel

import app.events.ForceGoConfirmationV2
import kotlinx.coroutines.flow.first

/**
 * Loader that reads the current patient and emits an event
 * asking the UI to confirm the force-go setting.
 *
 * @property viewModel The parent ViewModel handling state propagation
 */
class ReminderStatusLoader(private val viewModel: ScanDetailGalleryViewModel) {
    suspend fun load() {
        // Suspends until the first emission; a null patient posts no event.
        val patient = viewModel.photosFlow.first()
        patient?.let {
            // The event proposes the opposite of the current forceGoNextScan value.
            viewModel.postEvent(
                ForceGoConfirmationV2(
                    patientName = it.fullName,
                    forceGo = !it.forceGoNextScan
                )
            )
        }
    }
}
