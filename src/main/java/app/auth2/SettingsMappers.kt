package app.auth2

import app.settings3.DoctorAppSettings
import com.h43.jalrarix.net.API

/*
 * Maps the backend's doctor app settings onto the stored notification settings.
 */

/** A setting is on when its value is "1", as updateDoctorAppSettings sends it; a missing key is off. */
private fun API.DoctorAppSettingValue?.isOn(): Boolean = this?.value == "1"

/** The doctor's notification settings, kept under the account's id. */
fun API.DoctorAppSettings.toNotificationSettings(accountId: Int): DoctorAppSettings = with(app_settings) {
    DoctorAppSettings(
        accountId,
        comfortScanCancelledByPatient.isOn(),
        comfortScanPublished.isOn(),
        messageSentToTeam.isOn(),
        patientAlignersModifiedByPatient.isOn(),
        patientGoalOverdue.isOn(),
        patientSentMessageToDoctor.isOn(),
        planningScanPublished.isOn(),
        supportSentMessageAboutPatient.isOn(),
        timeframeNotificationPublished.isOn(),
    )
}
