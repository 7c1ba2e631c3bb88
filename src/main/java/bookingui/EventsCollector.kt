package bookingui

/** Collects the view model's retry flag, which wires the call button. */
typealias EventsCollector = appointment.SelectionCollector
