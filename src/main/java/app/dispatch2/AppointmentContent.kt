package app.dispatch2

import app.di.Appointment

/**
 * The text of a timeline message (ActionHandler kind 8's copy popup): the message's title, which
 * holds its content (Audio gives its content as title).
 */
fun Appointment.content(): String? = title
