package app.home

import app.appointment.model.Appointment
import app.scan5.ScanAssistHolder

/**
 * Click actions of an appointment row, handed to the appointments fragment's listener: kind 0
 * the row's action (cancel the next appointment or book it), any other kind its details (the
 * practice's address and phone).
 */
class CellBinder(private val listener: ScanAssistHolder, private val kind: Int) : (Appointment) -> Unit {
    override fun invoke(appointment: Appointment) {
        when (kind) {
            0 -> listener.onNextAppointmentAction(appointment)
            else -> listener.onPastAppointmentClicked(appointment)
        }
    }
}
