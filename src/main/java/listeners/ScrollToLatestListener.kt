package listeners

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.h43.jalrarix.ui.appointment.AppointmentBookingActivity
import items.DayItem

/**
 * Kind 5 (the booking list, after its blocked slots were replaced): once the list has been laid
 * out again, scrolls it back to the latest day the user went to (the last of the activity's
 * visited dates) and stops listening. Nothing happens while no day was visited or when that day
 * is no longer listed.
 */
class ScrollToLatestListener(
    private val kind: Int,
    private val activity: AppointmentBookingActivity,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
    ) {
        v.removeOnLayoutChangeListener(this)
        val latest = activity.visitedDates.lastOrNull() ?: return
        val index = activity.adapter.getItems().indexOfFirst {
            it is DayItem && AppointmentBookingActivity.getSlotDate(it.day) == latest
        }
        if (index >= 0) {
            (v as RecyclerView).scrollToPosition(index)
        }
    }
}
