package bookingui

/** Collects the view model's combined slot state into the blocked slots (launched per lifecycle). */
typealias SlotsCollector = appointment.ItemsLauncher
