/*
 * Reads the patientSentMessageToDoctor setting from doctor app settings content.
 */
package app.auth2

import com.h43.jalrarix.net.API

internal object PatientSentMessageProperty {
    fun get(o: API.DoctorAppSettingsContent) = o.patientSentMessageToDoctor
}
