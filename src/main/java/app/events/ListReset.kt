package app.events

/** Patient history event: the scan list was reloaded from its first page, so the screen scrolls back to the top. */
object ListReset
