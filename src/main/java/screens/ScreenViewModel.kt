package screens

/** The view model a screen's base actions go to; app.action2.ActionHandler is its type. */
typealias ScreenViewModel = app.action2.ActionHandler
