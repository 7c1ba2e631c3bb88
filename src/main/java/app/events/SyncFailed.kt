package app.events

/** Patient history event: resending the pending events failed. */
object SyncFailed
