package app.home

import app.appointment.model.AppointmentSlot
import app.appointment.model.AppointmentSlots
import app.ui.holder.SlotPolicy

/**
 * How the appointments list (BeforeAfterInfo) shows a day of slots. The list only shows them:
 * picking a slot does nothing there (ScanAssistHolder.onSlotSelected is empty), so no slot is
 * ever selected, and each day is shown open with all of its slots (the holder clamps the count).
 */
class AppointmentListConfig : SlotPolicy {
    override fun isSlotSelected(slot: AppointmentSlot): Boolean = false

    override fun getVisibleSlotCount(slotsDescription: AppointmentSlots): Int = Int.MAX_VALUE

    override fun isExpanded(data: AppointmentSlots): Boolean = true
}
