package app.events

/** Patient history event: a request found the session ended. */
object SessionExpired
