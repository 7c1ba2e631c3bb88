package app.ui.holder

import app.appointment.model.AppointmentSlot

/**
 * The bound reference policy::isSlotSelected that SlotListHolder hands to its SlotAdapter, which
 * marks the selected slot of the list with it. Built in the compiled reference form: arity,
 * receiver (the policy), owner class, name, signature, flags and variant.
 */
class SlotSelectionReference(
    @JvmField val arity: Int,
    @JvmField val receiver: Any?,
    @JvmField val owner: Class<*>,
    @JvmField val name: String,
    @JvmField val signature: String,
    @JvmField val flags: Int,
    @JvmField val variant: Int,
) : (AppointmentSlot) -> Boolean {

    override fun invoke(p1: AppointmentSlot): Boolean = (receiver as SlotPolicy).isSlotSelected(p1)
}
