package app.viewmodel

import app.events.ErrorForceGoAction
import app.events.LoadingForceGoAction
import app.events.SuccessForceGoAction
import app.sync.AccountSyncManager
import kotlinx.coroutines.flow.first

/**
 * Reads the flag from cloudFlowInput, runs the matching booking call and reports its result.
 */
suspend fun PatientInfoViewModel.scanSyncContinuation() {
    val patient = fetchPatient() ?: return
    // A null flag returns before the loading action is emitted.
    val shouldUpload = cloudFlowInput.first() ?: return
    // All three actions carry the inverse of shouldUpload as forceUpload.
    emit(LoadingForceGoAction(!shouldUpload))
    val result =
        if (shouldUpload) {
            (cloudService as AccountSyncManager).uploadBooking(patient, userId)
        } else {
            (cloudService as AccountSyncManager).fetchPatient(patient, userId)
        }
    // The result is matched by ordinal: 0 succeeds, 2 and 3 hand over to the view model.
    when (result.ordinal) {
        // Ordinal 1, or any ordinal above 3, emits the error action.
        0 -> {
            emit(SuccessForceGoAction(!shouldUpload))
        }

        2 -> startUpload()
        3 -> startDownload()
        else -> emit(ErrorForceGoAction(!shouldUpload))
    }
}
