package app.auth2

import app.appointment.model.AppointmentInformation
import app.appointment.model.AppointmentSlot
import app.appointment.model.AppointmentSlots
import app.model.Patient
import app.tooth.support.DateUtils2
import com.h43.jalrarix.net.API

/*
 * Maps the appointment gateway's answers (dmgproxy, com.h43.jalrarix.net.API) onto
 * app.appointment.model.
 */

/** The appointment's title and body, for the given patient. */
fun API.AppointmentDescription.toAppointmentInfo(patient: Patient): AppointmentInformation =
    AppointmentInformation(durationInMinutes, patient.fullName, title, body)

@JvmName("appointmentInfoOf")
fun toAppointmentInfo(description: API.AppointmentDescription, patient: Patient): AppointmentInformation =
    description.toAppointmentInfo(patient)

/**
 * The slot times are read with the pattern the booking calls write them back with (ISO_DATE_TIME);
 * the shared DateFormat is not thread-safe, so each parse holds its lock.
 */
fun API.AppointmentSlotList.toAppointmentSlots(): AppointmentSlots {
    val format = DateUtils2.ISO_DATE_TIME
    return AppointmentSlots(slots.map {
        synchronized(format) { AppointmentSlot(format.parse(it.fromDateTime)!!, format.parse(it.toDateTime)!!) }
    })
}
