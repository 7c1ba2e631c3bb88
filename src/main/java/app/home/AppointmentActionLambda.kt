/*
 * Adapts an AppointmentActions receiver into a one-argument function: extra 0 routes the
 * appointment to handleAppointmentAction, and any other value routes it to
 * handleAppointmentSecondaryAction.
 */
package app.home

import app.appointment.model.Appointment

class AppointmentActionLambda(private val actionEvent: AppointmentActions, private val extra: Int) : (Appointment) -> Unit {

    override fun invoke(appointment: Appointment) {

        when (this.extra) {
            0 -> {
                actionEvent.handleAppointmentAction(appointment)
            }

            else -> {
                actionEvent.handleAppointmentSecondaryAction(appointment)
            }

        }

    }

}
