package app.appointment.model

import labels.EnumLabels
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
     * A null date counts as time 0, so it is never upcoming.
     */
    val upcoming: Boolean = (date?.time ?: 0L) >= System.currentTimeMillis()
    val upcomingConfirmed: Boolean = status == 1 && upcoming
    val cancelled: Boolean = status == 2

    /**
     * Status and book type print as labels instead of raw ints.
     */
    override fun toString(): String =
        "Appointment(date=$date, cancelPath=$cancelPath, status=${EnumLabels.statusLabel(status)}, office=$office, " +
            "information=$information, timeZone=$timeZone, " +
            "appointmentToBookType=${EnumLabels.bookTypeLabel(appointmentToBookType)})"
}
