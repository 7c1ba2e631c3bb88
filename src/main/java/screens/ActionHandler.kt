package screens

/** A screen's view model as the handler it is (answered: app.action2.ActionHandler). */
typealias ActionHandler = app.action2.ActionHandler
