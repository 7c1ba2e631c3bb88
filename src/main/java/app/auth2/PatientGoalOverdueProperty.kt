/*
 * Reads the patientGoalOverdue setting from doctor app settings content.
 */
package app.auth2

import com.h43.jalrarix.net.API

internal object PatientGoalOverdueProperty {
    fun get(o: API.DoctorAppSettingsContent) = o.patientGoalOverdue
}
