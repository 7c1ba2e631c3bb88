package app.auth2

import app.appointment.model.Appointment
import app.appointment.model.AppointmentOffice
import app.http.toHeaders
import app.model.Auth
import app.model.Patient

internal suspend fun ConnectedApiRepository.appointmentDetailsContinuation(
  appointment: Patient,
  auth: Auth
): Appointment {
  val api = apiFactory.apiFor(auth.env)
  val headers = auth.credentials.toHeaders()
  val result = api.getAppointmentDescription(headers, appointment.appointmentId)
  // Only the appointment info comes from the response; the other fields are constants, with 2
  // last.
  return Appointment(null, "null", 2, AppointmentOffice(null, null), result.toAppointmentInfo(appointment), null, 2)
}
