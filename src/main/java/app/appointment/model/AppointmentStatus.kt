package app.appointment.model

/**
 * The status codes of an [Appointment] (its status field; Codecs.appointmentStatusName gives
 * their labels) that rows compare against.
 */
object AppointmentStatus {
    /**
     * The status of a row to book (Pending): the next and the comfort appointment to book come
     * with it (appointmentDetailsContinuation, appointmentInfoContinuation), the only rows that
     * CellViewHolder binds.
     */
    const val ENDED = 2
}
