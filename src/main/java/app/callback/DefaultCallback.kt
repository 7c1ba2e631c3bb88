package app.callback

/**
 * The listener a standalone video reports to (the host activity, or BackPressHandler by default).
 */
typealias DefaultCallback = app.player.PlayerListener
