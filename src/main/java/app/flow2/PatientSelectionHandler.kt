package app.flow2

import app.model.PatientAccount
import app.sync.AccountSyncManager
import com.h43.jalrarix.ui.patientlist.GuardianPatientListActivity
import kotlinx.coroutines.CoroutineScope

class PatientSelectionHandler(
    private val owner: GuardianPatientListPresenter
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = handle()

    suspend fun handle() {
        // The cast throws ClassCastException if the loaded account is not a PatientAccount.
        val patient = owner.fetchConnection() as PatientAccount
        val guardianView = owner.flowScope
        val available = (owner.patientRepository as AccountSyncManager).isAvailable(patient, false)
        // Goes home with the patient's cacheKey only when the repository reports the patient
        // available.
        if (available) {
            guardianView.navigateToHome(patient.cacheKey, true)
        } else {
            guardianView.showLoadingState(5)
        }
    }
}
