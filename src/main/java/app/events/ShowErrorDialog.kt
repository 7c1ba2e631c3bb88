package app.events

/**
 * Shows an error dialog with the given title and message (the doctor's message timeline posts it
 * when a page of events could not be fetched, TimelineBuildCoroutine).
 */
data class ShowErrorDialog(val title: String?, val message: String?)
