/*
 * Fetches an appointment's description with the caller's credentials and turns it into an
 * Appointment whose remaining fields are fixed literals.
 */
package app.auth2

import app.util3.ImageShadowUtils.singletonMapOf

import app.appointment.model.Appointment
import app.appointment.model.AppointmentOffice
import app.model.Auth
import app.model.Patient

internal suspend fun ConnectedApiRepository.appointmentDetailsContinuation(
  appointment: Patient,
  auth: Auth
): Appointment {
  val api = apiFactory.getApi(auth.env)
  val headers = singletonMapOf(auth.credentials)
  val result = api.getAppointmentDescription(headers, appointment.appointmentId)
  // Only the info part comes from the response, merged with the passed Patient; the last argument
  // is 2 here, where appointmentInfoContinuation passes 1.
  return Appointment(null, "null", 2, AppointmentOffice(null, null), result.toAppointmentInfo(appointment), null, 2)
}
