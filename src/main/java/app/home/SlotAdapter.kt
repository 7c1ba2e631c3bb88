package app.home

import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import app.appointment.model.AppointmentSlot
import java.text.DateFormat

/**
 * The grid of one booking day's time slots (SlotListHolder fills [items]): one button per slot
 * with its start time; a click hands the slot to [onSlotClicked], and [isSlotSelected] marks the
 * picked one.
 */
class SlotAdapter(
    private val onSlotClicked: (Any?) -> Any?,
    private val isSlotSelected: (AppointmentSlot) -> Boolean
) : RecyclerView.Adapter<SlotAdapter.SlotHolder>() {

    @JvmField
    val items = ArrayList<AppointmentSlot>()

    /** The slots shown, under the name the booking screen reads. */
    val timeSlots: List<AppointmentSlot> get() = items

    class SlotHolder(val button: Button) : RecyclerView.ViewHolder(button)

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SlotHolder(Button(parent.context))

    override fun onBindViewHolder(holder: SlotHolder, position: Int) {
        val slot = items[position]
        holder.button.text = DateFormat.getTimeInstance(DateFormat.SHORT).format(slot.startTime)
        holder.button.isSelected = isSlotSelected(slot)
        holder.button.setOnClickListener { onSlotClicked(slot) }
    }
}
