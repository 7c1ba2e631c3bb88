/*
 * Wraps a list of AppointmentSlot values as one object.
 */
package app.appointment.model

data class AppointmentSlots(
    val slots: List<AppointmentSlot>,
)
