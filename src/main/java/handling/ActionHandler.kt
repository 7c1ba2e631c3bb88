package handling

/** The screen actions a view model takes (the previous scan gallery's presenter). */
typealias ActionHandler = app.action2.ActionHandler
