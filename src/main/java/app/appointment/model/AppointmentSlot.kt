/*
 * One time span given by a non-null start and end date.
 */
package app.appointment.model

import java.util.Date

data class AppointmentSlot(
    val startTime: Date,
    val endTime: Date,
)
