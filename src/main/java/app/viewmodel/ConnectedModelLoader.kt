package app.viewmodel

import com.h43.jalrarix.pres.viewmodel.impl.base.ConnectedViewModel

/**
 * Loads the current patient record and, if there is one, passes it to the
 * account repository.
 */
internal suspend fun ConnectedViewModel.connectedModelLoader() {
    val patientRecord = fetchPatient()
    // A null record ends the call quietly, with no error and no repository call.
    if (patientRecord != null) {
        this.accountRepository.applyAccountUpdate(patientRecord)
    }
}
