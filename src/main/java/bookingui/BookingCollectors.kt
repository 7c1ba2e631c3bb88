package bookingui

/** Collects the view model's combined slot state into the blocked slots (launched per lifecycle). */
typealias SlotsCollector = appointment.ItemsLauncher

/** Collects the view model's slot lists into the selected slots (launched per lifecycle). */
typealias SelectionCollector = appointment.PracticeListsLauncher

/** Collects the view model's retry flag, which wires the call button. */
typealias EventsCollector = appointment.SelectionCollector
