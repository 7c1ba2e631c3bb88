package booking

/**
 * The booking screen's view model: app.status.SyncViewModel (slot sync, retry flow, startSync2),
 * which the appointment collectors read from this screen.
 */
typealias AppointmentBookingViewModel = app.status.SyncViewModel
