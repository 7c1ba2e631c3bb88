package app.monitor.tracking

/** The movement listener under the name the AR scene screen uses. */
typealias MovementCallback = MovementListener
