package events

/**
 * A screen's data started reloading: its pull-to-refresh spinner shows (the item sync posts it,
 * SyncItems).
 */
typealias RefreshStarted = app.events.ConfirmState

/** The reload ended, with or without success: the spinner stops. */
typealias RefreshFinished = app.events.CancelState
