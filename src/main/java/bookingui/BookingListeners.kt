package bookingui

/**
 * The booking screen's listeners by kind (kind 0 tells whether a slot is the selected one, other
 * kinds render the view model's AppointmentEvent): appointment holds them.
 */
typealias BookingListeners = appointment.AppointmentStateHandler
