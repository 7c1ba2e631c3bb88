package booking

import app.appointment.model.Appointment
import app.tooth.support.EventSink

/**
 * Extras of the booking screen (AppointmentBookingActivity) opened from an appointment, by kind.
 * Kind 12: whether the next appointment to book is a comfort one (book type 1), the flag the
 * booking screen reads (AppointmentBookingCallbacks kind 2).
 */
class BookingExtras(private val kind: Int, private val target: Any?) : (EventSink) -> Unit {
    override fun invoke(sink: EventSink) {
        when (kind) {
            12 -> sink.logEntry(
                "com.h43.jalrarix.ui.appointment.EXTRA_IS_COMFORT_APPOINTMENT",
                (target as Appointment).appointmentToBookType == 1,
            )
            else -> throw IllegalArgumentException("No kind $kind")
        }
    }
}
