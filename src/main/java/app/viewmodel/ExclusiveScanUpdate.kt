package app.viewmodel

import app.events.ScanCompleted
import app.events.ScanRecordFound
import app.storage.Completed
import app.storage.ScanRecord

/**
 * Loads the patient's planning status and posts the matching event, or falls back to
 * [handleStartupState].
 *
 * [isSavingState] is `true` while this runs and is reset in `finally`, so it is
 * cleared even if loading throws.
 */
internal suspend fun PatientProfileViewModel.exclusiveScanUpdate() {
    isSavingState.value = true

    try {
        val result = this.patientRepository.getPlanningStatus(this.patientIdentity)
        when {
            // A scan record counts only when its status is not 2; any other result, including
            // status 2, falls back to startup handling.
            result is ScanRecord && result.scan.status != 2 -> postEvent(ScanRecordFound)
            result is Completed                              -> postEvent(ScanCompleted)
            else                                             -> handleStartupState()
        }
    } finally {
        isSavingState.value = false
    }
}
