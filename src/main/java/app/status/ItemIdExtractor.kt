/*
 * Function object that maps an appointment to its upcomingConfirmed value, returned as Any?.
 */
package app.status

import app.appointment.model.Appointment

object ItemIdExtractor : (Appointment) -> Any? {
    override fun invoke(item: Appointment): Any? {
        return item.upcomingConfirmed
    }
}
