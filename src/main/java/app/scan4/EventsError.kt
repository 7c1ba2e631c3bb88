package app.scan4

/**
 * A page of the event feed that could not be fetched, with the title and message to show (read by
 * TimelineBuildCoroutine, which shows them in an error dialog).
 */
data class EventsError(val title: String?, val message: String?)
