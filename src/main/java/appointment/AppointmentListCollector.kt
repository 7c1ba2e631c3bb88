/*
 * Receives flow values and routes them by kind. Kind 0 replaces the activity's selected slots.
 * Kind 1 replaces the blocked slots, drops a selection no longer listed, and refreshes the changed
 * rows. Any other kind reads the value as a Boolean and, when true, wires the app bar image to
 * call the practice. Each path updates shared fields on the activity, so the order of emissions
 * decides what the list shows.
 */
package appointment

import kotlinx.coroutines.flow.FlowCollector as j_2
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import items.DayItem as SlotsItem
import items.BookingItem
import app.appointment.model.AppointmentSlot
import com.h43.jalrarix.ui.appointment.AppointmentBookingActivity
import com.h43.jalrarix.ui_kit.AppBar
import listeners.ScrollToLatestListener

class AppointmentListCollector(
    val activity: AppointmentBookingActivity,
    val kind: Int,
) : j_2<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // The cast is unchecked, so wrong element types fail later, inside toDisplayItems,
                // not here.
                @Suppress("name_shadowing", "UNCHECKED_CAST") val value = value as List<BookingItem>
                activity.logger
                activity.selectedSlots = AppointmentBookingActivity.toDisplayItems(value)
                activity.updateItems()
            }
            1 -> {
                @Suppress("name_shadowing", "UNCHECKED_CAST") val value = value as List<BookingItem>
                activity.logger
                // Read before the list is replaced. It is true when the previous blocked list was
                // null or empty.
                val isEmpty = activity.blockedSlots?.isEmpty() ?: true
                activity.blockedSlots = AppointmentBookingActivity.toDisplayItems(value)
                activity.updateItems()
                val items = activity.adapter.items
                // Clears the selection when the selected slot is no longer listed.
                run shouldExit@{
                    // Only day rows are searched, and slots are compared with ==. When the adapter
                    // has no items, the search is skipped and the selection is cleared.
                    if (activity.selectedDate != null) {
                        if (items.isNotEmpty()) {
                            for (element in items) {
                                if (element is SlotsItem) {
                                    val slots = element.day.slots
                                    for (slot in slots) {
                                        if (slot as AppointmentSlot? == activity.selectedDate) {
                                            return@shouldExit
                                        }
                                    }
                                }
                            }
                        }

                        activity.logger
                        // The secondary button is disabled as well, so nothing can be submitted
                        // without a slot.
                        activity.selectedDate = null
                        (activity.binding.secondary as Button).isEnabled = false
                    }
                }
                // The scroll listener is added only when blocked slots already existed before this
                // emission. On a first load, with the previous list null, no listener is added.
                if (!isEmpty) {
                    (activity.binding.layoutList as RecyclerView).addOnLayoutChangeListener(
                        ScrollToLatestListener(5, activity)
                    )
                }
                val adapter = activity.adapter
                val selectedSlots = activity.selectedSlots
                // The range starts after the selected rows. Example: 3 selected and 4 blocked rows
                // give notifyItemRangeChanged(3, 4), and a null list counts as 0.
                val start = if (selectedSlots != null) selectedSlots.size else 0
                val blockedSlots = activity.blockedSlots
                adapter.notifyItemRangeChanged(
                    start,
                    blockedSlots?.size ?: 0
                )
            }
            else -> {
                @Suppress("name_shadowing") val value = value as Boolean
                // A false value leaves any earlier click handler in place.
                if (value) {
                    val appBar = activity.binding.appBar as AppBar
                    val callPhoneAction = AppointmentBookingCallbacks(
                        activity = activity,
                        kind = 1,
                    )
                    appBar.setOnImageClicked(callPhoneAction)
                }
                Unit
            }
        }
    }
}
