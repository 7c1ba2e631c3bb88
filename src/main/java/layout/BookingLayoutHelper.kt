package layout

import android.content.Context

/** The booking screen's layout helper (sizes of the day rows and slot grids), bound to the screen's context. */
class BookingLayoutHelper(val context: Context)
