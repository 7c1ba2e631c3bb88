package app.events

/**
 * The before/after screen is done: BeforeAfterViewModel.clearSelection posts it and
 * BeforeAfterCollector finishes the activity on it.
 */
object CloseResult : ScreenAction
