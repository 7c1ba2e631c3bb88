package bookingui

import android.content.Context

/** The booking screen's date helper (locale-aware day and slot labels), bound to the screen's context. */
class BookingDateHelper(val context: Context)
