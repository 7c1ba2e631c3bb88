package slots

import android.view.ViewGroup
import com.google.android.material.button.MaterialButton
import android.widget.LinearLayout
import android.widget.TextView
import com.h43.jalrarix.ui.appointment.AppointmentBookingActivity
import androidx.recyclerview.widget.RecyclerView
import bookingui.BookingDateHelper
import bookingui.StickyHeaderItem
import items.BookingItem
import items.DayItem
import items.HeaderItem
import layout.BookingLayoutHelper

/**
 * The rows of the appointment booking list: section titles and days with their free slots to pick. The screen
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

    // Day rows (type 1) hold their date and a button per free slot; other rows are one text.
    override fun getItemViewType(position: Int): Int = if (currentItems[position] is DayItem) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(
            if (viewType == 1) LinearLayout(parent.context).apply { orientation = LinearLayout.VERTICAL }
            else TextView(parent.context)
        ) {}

    // A title row shows its label, a day row its date and its slots' start times (a tapped slot is
    // picked on the screen, the picked one shown selected: blue, the others grey); other rows stay empty.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = currentItems[position]
        if (item is DayItem) {
            val row = holder.itemView as LinearLayout
            row.removeAllViews()
            row.addView(TextView(row.context).apply { text = item.day.slots.firstOrNull()?.let { dateI18nHelper.formatDay(it.startTime) } ?: "" })
            val screen = appointmentBookingLayoutHelper.context as? AppointmentBookingActivity
            for (slot in item.day.slots) {
                row.addView(MaterialButton(row.context).apply {
                    backgroundTintList = context.getColorStateList(com.h43.jalrarix.R.color.chosen_background)
                    text = dateI18nHelper.formatTime(slot.startTime)
                    isSelected = screen?.slotListener?.invoke(slot) == true
                    setOnClickListener { screen?.pickSlot(slot) }
                })
            }
            return
        }
        (holder.itemView as TextView).text = when (item) {
            is HeaderItem -> item.label
            is StickyHeaderItem -> item.label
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
