package app.appointment.model

/**
 * The status codes of an [Appointment] (its status field; Codecs.appointmentStatusName gives
 * their labels) that rows compare against.
 */
object AppointmentStatus {
    /** A past appointment ("Completed"): the row shows the "Ended" badge. */
    const val ENDED = 4
}
