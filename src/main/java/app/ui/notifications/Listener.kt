package app.ui.notifications

import app.appointment.model.Notification

/** Clicks on the rows of a notification list (ItemAdapter, ItemClickListener). */
fun interface Listener {
    /** A row was opened: the id of its event. */
    fun onEventClicked(eventId: Int)

    /** The action of a row (its button); lists without row actions ignore it. */
    fun onActionClicked(item: Notification) {}
}
