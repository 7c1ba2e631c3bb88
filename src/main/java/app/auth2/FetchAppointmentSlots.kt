/*
 * Fetches open appointment slots for a patient's practice, optionally for one day and for a given
 * duration, and returns them as converted by toAppointmentSlots.
 */
package app.auth2

import app.util3.ImageShadowUtils.singletonMapOf

import app.model.Auth
import app.model.Patient
import app.tooth.support.DateUtils2
import app.util3.ImageShadowUtils
import java.util.Date

class FetchAppointmentSlots(
    private val repository: app.auth2.ConnectedApiRepository,
    private val date: Date?,
    private val patient: Patient,
    private val duration: Int
) {
    suspend fun run(auth: Auth): Any {
        val factory = repository.apiFactory
        val env = auth.env
        val api = factory.getApi(env)
        val credentials = auth.credentials
        val headers = ImageShadowUtils.singletonMapOf(credentials)
        
        // A null date is sent as a null date string, so no day is set; otherwise only the ISO date
        // part is sent, formatted under the shared formatter's lock.
        val dateStr = date?.let { 
            val formatter = DateUtils2.ISO_DATE
            synchronized(formatter) { formatter.format(it) } 
        }
        
        val practiceMonitoringId = patient.monitoringId
        val clinicMonitoringId = patient.practice.monitoringId
        
        val response = api.getAppointmentSlots2(
            headers, 
            practiceMonitoringId, 
            dateStr, 
            clinicMonitoringId, 
            duration
        )
        return response.toAppointmentSlots()
    }
}
