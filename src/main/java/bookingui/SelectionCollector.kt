package bookingui

/** Collects the view model's slot lists into the selected slots (launched per lifecycle). */
typealias SelectionCollector = appointment.PracticeListsLauncher
