package screen

/** The view model whose state a screen shows (JournalView.getStateViewModel). */
typealias StateViewModel = app.action2.ActionHandler
