/*
 * Posts a loading event, then uploads a booking or fetches the patient for the current step,
 * chosen by forceGoNextScan, and reports the outcome as an event.
 */
package app.viewmodel

import app.storage.CancelResult
import app.events.ErrorForceGo
import app.events.LoadingForceGo
import app.events.SuccessForceGo
import kotlinx.coroutines.flow.first

suspend fun ScanDetailGalleryViewModel.processResult() {
    val patient3 = loadCurrentPatient() ?: return
    val patient = photosFlow.first() ?: return
    val forceGoNext = patient.forceGoNextScan
    // Each event gets the inverse of the flag, so forceGoNextScan true sends false.
    val loading = LoadingForceGo(forceGoNext.not())
    postEvent(loading)
    // BEWARE OF THE NEGATION Here
    val result = if (forceGoNext) {
        repository.uploadBooking(patient3, stepIndex)
    } else {
        repository.fetchPatient(patient3, stepIndex)
    }
    when (result) {
        // A Logout result starts the upload and posts no outcome event.
        CancelResult.Logout -> startUpload()
        CancelResult.Success -> {
            val event = SuccessForceGo(patient.forceGoNextScan.not())
            postEvent(event)
        }

        else -> {
            val error = ErrorForceGo(patient.forceGoNextScan.not())
            postEvent(error)
        }
    }
}
