package bookingui

import android.content.Context
import java.text.DateFormat
import java.util.Date

/** The booking screen's date helper: locale-aware day labels, bound to the screen's context. */
class BookingDateHelper(val context: Context) {
    /** The day of [date] in the long style of the default locale. */
    fun formatDay(date: Date): String = DateFormat.getDateInstance(DateFormat.LONG).format(date)

    /** The time of day of [date] in the short style of the default locale. */
    fun formatTime(date: Date): String = DateFormat.getTimeInstance(DateFormat.SHORT).format(date)
}
