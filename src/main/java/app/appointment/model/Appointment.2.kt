package app.appointment.model

/**
 * Passes true to BooleanState; the other states in this package pass false.
 */
data class Appointment(
    val appointment: app.appointment.model.Appointment
) : BooleanState(true)
