package navigation

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.h43.jalrarix.ui.appointment.AppointmentBookingActivity
import items.DayItem

/**
 * Follows the booking list's scrolling: the first day row in view is recorded as visited
 * (addDateAndScroll without a scroll), so the list can come back to it after it is rebuilt.
 */
class DateScrollNavigator(private val activity: AppointmentBookingActivity) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val first = manager.findFirstVisibleItemPosition()
        if (first < 0) return
        val items = activity.adapter.getItems()
        val day = (first until items.size).asSequence()
            .map { items[it] }
            .filterIsInstance<DayItem>()
            .firstOrNull() ?: return
        activity.addDateAndScroll(day.day, false)
    }
}
