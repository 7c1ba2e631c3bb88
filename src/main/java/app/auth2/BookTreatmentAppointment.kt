/*
 * Books an appointment with the in-treatment purpose, following the comfort booking step for step
 * and differing only in the purpose object in the body. The API comes from the auth's environment,
 * the credentials form the single header entry, and the slot's start and end are sent as ISO
 * date-time strings.
 */
package app.auth2

import app.util3.ImageShadowUtils.singletonMapOf

import app.appointment.model.AppointmentSlot
import app.model.Auth
import app.model.Patient
import app.tooth.support.DateUtils2
import app.util3.ImageShadowUtils
import com.h43.jalrarix.net.API

class BookTreatmentAppointment(
    private val repository: app.auth2.ConnectedApiRepository,
    private val patient: Patient,
    private val slot: AppointmentSlot
) {
    suspend fun run(auth: Auth) {
        val factory = repository.apiFactory
        val env = auth.env
        val api = factory.getApi(env)
        val credentials = auth.credentials
        val headers = ImageShadowUtils.singletonMapOf(credentials)
        // Despite its name, this holds the patient's own monitoring id and goes into
        // GatewayPatient, while the practice's id goes into GatewayPractice.
        val practiceMonitoringId = patient.monitoringId
        val clinicMonitoringId = patient.practice.monitoringId
        val formatter = DateUtils2.ISO_DATE_TIME
        val dateString = synchronized(formatter) { formatter.format(slot.startTime) }
        val endDateString = synchronized(formatter) { formatter.format(slot.endTime) }
        val body = API.GatewayBookAppointment(
            dateString,
            endDateString,
            API.GatewayPractice(API.GatewayMonitoring(clinicMonitoringId)),
            API.GatewayPatient(API.GatewayMonitoring(practiceMonitoringId)),
            API.GatewayInTreatmentPurpose(API.GatewayAppointmentToBook)
        )
        api.bookAppointment(headers, body)
    }
}
