/*
 * Opens the dialer with the patient's practice phone number, doing nothing when the patient or
 * that number is missing.
 */
package app.flow2

import android.content.Intent
import app.scheduling.SupportHelpers
import com.h43.jalrarix.ui.practice.PracticeActivity

suspend fun PracticeScreen.dialPracticePhone() {
    val patient = fetchPatient() ?: return
    val phoneNumber = patient.practice?.phone ?: return
    val activity = view as PracticeActivity
    SupportHelpers.openUrl(activity, Intent.ACTION_DIAL, "tel:$phoneNumber")
}
