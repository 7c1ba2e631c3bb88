package app.events

/** Patient history event: a page of scans or events could not be loaded. */
object ShowLoadingError
