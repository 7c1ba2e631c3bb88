package app.sync

import app.auth2.PatientRepository
import app.auth2.PatientsPageLoader
import app.model.GuardianAccount2
import app.model.Patient
import app.model.PatientList
import com.github.salomonbrys.kodein.instance

/**
 * Every patient the guardian [account] follows, as the server lists them: the patient pages
 * (40 a page, as GuardianPatientListPresenter pages them through AccountSyncManager.fetchSlot) read
 * with the guardian's session until the last one. A failed page throws through getOrThrow, so
 * syncGuardianPatients stops before it saves anything.
 */
internal suspend fun AccountManager.fetchGuardianPatients(account: GuardianAccount2): List<Patient> {
    val repository: PatientRepository = kodein.instance()
    val patients = ArrayList<Patient>()
    var page = 0
    while (true) {
        val list = repository.executeRequest(account.kind, PatientsPageLoader(repository, page, account)).getOrThrow() as PatientList
        for (patient in list.patients) patients.add(patient as Patient)
        if (list.lastPage || list.patients.isEmpty()) return patients
        page++
    }
}
