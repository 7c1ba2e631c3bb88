package app.home

/**
 * Row kinds of the appointments list, in the order AppointmentListAdapter.getItemViewType checks
 * its items; onCreateViewHolder switches on the ordinal (0, the title, is its default case).
 */
enum class ViewType {
    TITLE,
    UPCOMING_APPOINTMENT,
    APPOINTMENT_TO_BOOK,
    APPOINTMENT_DESCRIPTION,
    APPOINTMENT_SLOT,
    APPOINTMENT_EMERGENCY,
    APPOINTMENT_SLOT_SEE_MORE,
    APPOINTMENT_NO_SLOTS,
    APPOINTMENT_NO_HISTORY,
    APPOINTMENT_NO_NEXT;

    companion object {
        @JvmField
        val ENTRIES: List<ViewType> = entries
    }
}
