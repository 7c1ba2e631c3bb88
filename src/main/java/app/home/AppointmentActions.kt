package app.home

import app.appointment.model.Appointment

/**
 * What the appointment card offers: its two buttons, and the two actions on one appointment.
 */
interface AppointmentActions {
    fun handlePrimaryAction()

    fun handleSecondaryAction()

    fun handleAppointmentAction(appointment: Appointment)

    fun handleAppointmentSecondaryAction(appointment: Appointment)
}
