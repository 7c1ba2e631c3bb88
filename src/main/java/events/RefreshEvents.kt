package events

/** A screen's data started reloading: its pull-to-refresh spinner shows. */
object RefreshStarted

/** The reload ended, with or without success: the spinner stops. */
object RefreshFinished
