package app.flow2

import app.model.PatientAccount
import com.h43.jalrarix.ui.patientlist.GuardianPatientListActivity

class PatientSelectionHandler(
    private val owner: GuardianPatientListPresenter
) {
    suspend fun handle() {
        // The cast throws ClassCastException if the loaded account is not a PatientAccount.
        val patient = owner.loadPatient() as PatientAccount
        val guardianView = owner.view as GuardianPatientListActivity
        val available = owner.patientRepository.isAvailable(patient, false)
        // Goes home with the patient's cacheKey only when the repository reports the patient
        // available.
        if (available) {
            guardianView.navigateToHome(patient.cacheKey, true)
        } else {
            guardianView.showLoadingState(5)
        }
    }
}
