package app.events

/** Patient history event: the next scan is due, with the screen's current title. */
data class ShowScanReminder(val title: String)
