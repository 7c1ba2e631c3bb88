package presentation

/** The screen actions a view model takes, as the presenter of a view model screen. */
typealias ScreenPresenter = app.action2.ActionHandler
