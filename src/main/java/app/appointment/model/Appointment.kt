/*
 * Holds one appointment's data with flags derived from its date and status, and wraps it in
 * AppointmentItem for list display.
 */
package app.appointment.model

import agenda.item.BooleanState
import app.domain.user.Codecs
import java.util.Date

data class Appointment(
    val date: Date?,
    val cancelPath: String,
    val status: Int,
    val office: AppointmentOffice,
    val information: AppointmentInformation,
    val timeZone: String?,
    val appointmentToBookType: Int,
) {
    /**
     * Computed once at construction and never refreshed; a null date counts as time 0, so it is
     * never upcoming.
     */
    val upcoming: Boolean = (date?.time ?: 0L) >= System.currentTimeMillis()
    /**
     * True only when status is 1 and the date has not yet passed.
     */
    val upcomingConfirmed: Boolean = status == 1 && upcoming
    val cancelled: Boolean = status == 3

    /**
     * Shows status and booking type by their Codecs names instead of raw integers.
     */
    override fun toString(): String =
        "Appointment(date=$date, cancelPath=$cancelPath, status=${Codecs.appointmentStatusName(status)}, office=$office, " +
            "information=$information, timeZone=$timeZone, " +
            "appointmentToBookType=${Codecs.appointmentToBookTypeName(appointmentToBookType)})"
}

data class AppointmentItem(
    @JvmField val appointment: Appointment
) : BooleanState(true) {
    /** The getter form AppointmentListAdapter (Java) reads; the holders read the field. */
    fun getAppointment(): Appointment = appointment
}
