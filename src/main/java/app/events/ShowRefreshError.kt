package app.events

/** Patient history event: the pull-to-refresh of the scans failed. */
object ShowRefreshError
