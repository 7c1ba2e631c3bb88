package app.items

import agenda.item.Event

/**
 * Closes the event list of the first scan while more event pages may remain; [enabled] is false
 * once loading the events failed (PatientInfoViewModel passes the negated failure flag).
 */
data class LoadMoreItem(val enabled: Boolean) : Event()
