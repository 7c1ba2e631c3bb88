package app.flow2

import android.content.Intent
import app.dispatch6.IntentExtras
import app.model.PatientIdentity
import com.h43.jalrarix.ui.guardian.GuardianProfileActivity

/*
 * What the guardian's patient list (GuardianPatientListActivity) asks of its presenter: a patient
 * row or a patient named by the screen's intent opens that patient's home, the app bar's avatar
 * the guardian's profile, the guardian's own cell the guardian's own patient.
 */

/** Opens the home of the patient [identity] once its record is loaded (ActivityDisplayJob), once, not again at each start; nothing when none is found. */
fun GuardianPatientListPresenter.fetchSelectedPatient(identity: PatientIdentity) =
    flowScope.collectFlow {
        val patient = patientRepository.fetchRecord(identity)
        if (patient != null) {
            ActivityDisplayJob(this@fetchSelectedPatient, patient).invoke(this)
        }
    }

/** Opens the patient [patientId] of the intent (EXTRA_GO_TO_PATIENT_ID) once the screen is started (PendingSlotLoader). */
fun GuardianPatientListPresenter.setPatientById(patientId: Int) =
    flowScope.launchWhenStarted { PendingSlotLoader(this@setPatientById, patientId).invoke() }

/** Opens the signed-in guardian's profile (GuardianProfileActivity) for this connection. */
fun GuardianPatientListPresenter.onProfileClicked() {
    val activity = flowScope
    val intent = Intent(activity, GuardianProfileActivity::class.java)
    IntentExtras.putMaintenanceId(connectionId, intent)
    activity.startActivity(intent)
}

/** Opens the connection's own patient when it is available (PatientSelectionHandler). */
fun GuardianPatientListPresenter.onPatientClicked() {
    flowScope.launchWhenStarted(PatientSelectionHandler(this))
}

/** The account sync manager the patient records are read through (PendingSlotLoader). */
val GuardianPatientListPresenter.accountSync: app.sync.AccountSyncManager get() = patientRepository
