package app.events

/** Patient history list item shown alone when the scans failed to load and nothing is listed. */
object ErrorPlaceholder : PlaceholderItem()
