/*
 * Loads a patient's appointments from the server for the auth environment and turns each one into
 * an Appointment. For each entry it parses the date-time, maps the status text to a number, joins
 * the practice address parts and takes a short time zone name from the entry's own UTC offset.
 */
package app.auth2

import app.util3.ImageShadowUtils.singletonMapOf

import app.appointment.model.Appointment
import app.appointment.model.AppointmentOffice
import app.model.Auth
import app.model.Patient
import app.tooth.support.DateUtils2
import app.util3.ImageShadowUtils
import java.time.ZonedDateTime
import java.util.Date
import java.util.Locale
import java.util.TimeZone

suspend fun ConnectedApiRepository.fetchAppointments(
    auth: Auth,
    patient: Patient
): List<Appointment> {
    val api = apiFactory.getApi(auth.env)
    val header = ImageShadowUtils.singletonMapOf(auth.credentials)
    val serverAppointments = api.getAppointments2(header, patient.patientId).appointments
    return serverAppointments.map { appt ->
        // The shared DateFormat is not thread-safe
        val format = DateUtils2.ISO_DATE_TIME_ZONE
        val dateTime = synchronized(format) { format.parse(appt.atDateTime) }
        val rawStatus = appt.status.lowercase(Locale.US)
        // The status is lowercased before matching, so "No_Show" gives 5. "re_scheduled" and
        // "canceled" both give 3, and any status not listed gives 4.
        val statusId = when (rawStatus) {
            "scheduled" -> 1
            "re_scheduled", "canceled" -> 3
            "no_show" -> 5
            else -> 4
        }
        val practice = appt.atPractice
        val addressBuilder = StringBuilder().append(practice.address)
        // Null or blank parts are skipped, so "1 Main St" with city "Springfield" and no country
        // gives "1 Main St, Springfield".
        if (!practice.city.isNullOrBlank()) addressBuilder.append(", ${practice.city}")
        if (!practice.countryCode.isNullOrBlank()) addressBuilder.append(", ${practice.countryCode}")

        val office = AppointmentOffice(addressBuilder.toString(), practice.phoneNumber)
        val info = toAppointmentInfo(appt.description, patient)

        val offsetSecs = ZonedDateTime.parse(appt.atDateTime).offset.totalSeconds
        // The offset is passed in milliseconds: "+02:00" is 7200 seconds, which becomes 7_200_000.
        // The first zone with that raw offset is used, and first() throws if no zone has it.
        val tzId = TimeZone.getAvailableIDs(offsetSecs * 1000).first()
        val tz = TimeZone.getTimeZone(tzId)
        // Whether the daylight-time name is used depends on the zone being in daylight time now,
        // not on the appointment's date.
        val tzName = tz.getDisplayName(tz.useDaylightTime() && tz.inDaylightTime(Date()), TimeZone.SHORT, Locale.US)

        val appointmentModel = Appointment(
            dateTime,
            appt.path,
            statusId,
            office,
            info,
            tzName,
            0
        )

        appointmentModel
    }
}
