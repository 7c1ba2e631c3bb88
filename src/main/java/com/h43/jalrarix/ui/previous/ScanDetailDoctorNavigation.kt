package com.h43.jalrarix.ui.previous

import android.content.Intent
import app.dispatch6.IntentExtras
import app.events.GoToPatientCard2
import app.patientinfo.PatientIntentExtras
import app.ui3.IntentExtrasAction
import com.h43.jalrarix.ui.patient.PatientInfoActivity

/**
 * Opens the patient card of [event]'s patient, with this screen's maintenance id, as
 * ScanDetailObserver does for GoToPatientCard2.
 */
fun ScanDetailDoctorActivity.openPatientCard(event: GoToPatientCard2) {
    val extras = IntentExtrasAction(false, PatientIntentExtras(event.patientId, 1), 0)
    val intent = Intent(this, PatientInfoActivity::class.java)
    IntentExtras.putMaintenanceId(maintenanceId, intent)
    extras.invoke(intent)
    startActivity(intent)
}
