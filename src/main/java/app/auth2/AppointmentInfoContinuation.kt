/*
 * Fetches an appointment through describeAppointment with the caller's credentials and wraps the
 * converted info in an Appointment built from fixed literals.
 */
package app.auth2

import app.util3.ImageShadowUtils.singletonMapOf

import app.appointment.model.Appointment
import app.appointment.model.AppointmentOffice
import app.model.Auth
import app.model.Patient

internal suspend fun ConnectedApiRepository.appointmentInfoContinuation(
  appointment: Patient,
  auth: Auth
): Appointment {
  val api = apiFactory.getApi(auth.env)
  val headers = singletonMapOf(auth.credentials)
  val result = api.describeAppointment(headers, appointment.appointmentId)
  // This differs from appointmentDetailsContinuation only in the endpoint called and the final
  // argument, 1 instead of 2.
  return Appointment(null, "null", 2, AppointmentOffice(null, null), result.toAppointmentInfo(appointment), null, 1)
}
