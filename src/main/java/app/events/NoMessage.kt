package app.events

/** The conversation cannot take messages; no4 and no5 fill the two places of the empty text. */
data class NoMessage(val no4: Any?, val no5: Any?) : AttachmentAction()
