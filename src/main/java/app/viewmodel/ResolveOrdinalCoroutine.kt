/*
 * Retries sending the given ordinal for the current patient: Logout starts the upload, Success
 * does nothing, and any other result posts Loading.
 */
package app.viewmodel

import app.storage.CancelResult
import app.events.Loading

suspend fun ScanDetailGalleryViewModel.resolveOrdinal(
    ordinal: Int
) {
    val patient3 = loadCurrentPatient() ?: return
    val result = dataRepository.retrySend(patient3, ordinal)
    when (result) {
        CancelResult.Logout -> startUpload()
        CancelResult.Success -> {}
        else -> postEvent(Loading.INSTANCE)
    }
}
