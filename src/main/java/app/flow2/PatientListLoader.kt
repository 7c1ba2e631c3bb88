package app.flow2

import app.model.GuardianAccount2
import app.message.ui.ObserverFunctionAdapter
import app.ui3.BaseActivity2
import com.h43.jalrarix.ui.patientlist.GuardianPatientListActivity
import app.util3.asLiveData

class PatientListLoader(
    private val owner: GuardianPatientListPresenter
) {
    suspend fun load() {
        // If nothing is loaded, or it is not a GuardianAccount2, nothing happens.
        val guardian = owner.loadPatient() as? GuardianAccount2
        if (guardian != null) {
            (owner.view as GuardianPatientListActivity).showPatient(guardian)
            owner.processFailure()
            owner.performCall()
            // Observing the patient flow and reloading happen only while the owner is enabled.
            if (owner.isEnabled) {
                owner.patientFlow.asLiveData(
                    ListObserver(owner, 0)
                ).observe(
                    owner.view as BaseActivity2,
                    ObserverFunctionAdapter(ListObserver(owner, 1))
                )
                owner.reloadPatients()
            }
        }
    }
}
