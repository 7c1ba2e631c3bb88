package slots

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import bookingui.BookingDateHelper
import bookingui.StickyHeaderItem
import items.BookingItem
import items.DayItem
import items.HeaderItem
import layout.BookingLayoutHelper

/**
 * The rows of the appointment booking list: section titles and days with free slots. The screen
 * hands whole lists through [submitItems] and reads them back through [getItems]; the lists it
 * is attached to are kept in [recyclerViews], so a day's row can be found again.
 */
class BookingAdapter(
    val appointmentBookingLayoutHelper: BookingLayoutHelper,
    val dateI18nHelper: BookingDateHelper,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val currentItems = ArrayList<BookingItem>()

    /** The RecyclerViews this adapter is attached to. */
    val recyclerViews = ArrayList<RecyclerView>()

    /** The rows shown, in order. */
    @get:JvmName("items")
    val items: List<BookingItem>
        get() = currentItems

    fun getItems(): List<BookingItem> = currentItems

    /** Shows [items] in place of the current rows, then runs [commitCallback] when there is one. */
    fun submitItems(items: List<BookingItem>, commitCallback: Runnable?) {
        currentItems.clear()
        currentItems.addAll(items)
        notifyDataSetChanged()
        commitCallback?.run()
    }

    override fun getItemCount(): Int = currentItems.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(parent.context)) {}

    // A title row shows its label, a day row its date; other rows stay empty.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = when (val item = currentItems[position]) {
            is HeaderItem -> item.label
            is StickyHeaderItem -> item.label
            is DayItem -> item.day.slots.firstOrNull()?.let { dateI18nHelper.formatDay(it.startTime) } ?: ""
            else -> ""
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        recyclerViews.add(recyclerView)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        recyclerViews.remove(recyclerView)
    }
}
