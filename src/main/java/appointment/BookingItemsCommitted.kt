package appointment

import com.h43.jalrarix.ui.appointment.AppointmentBookingActivity
import items.BookingItem
import items.DayItem

/**
 * Runs once the booking list shows [items] (the adapter's commit callback): while no day has
 * been picked yet, the first listed day is recorded as the one visited, so a rebuilt list comes
 * back to it (ScrollToLatestListener).
 */
class BookingItemsCommitted(
    private val activity: AppointmentBookingActivity,
    private val items: List<BookingItem>,
) : Runnable {
    override fun run() {
        if (activity.pickedDates) return
        val first = items.firstOrNull { it is DayItem } as DayItem? ?: return
        activity.addDateAndScroll(first.day, false)
    }
}
