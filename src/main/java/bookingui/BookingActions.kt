package bookingui

/** The booking screen's actions by kind (adapter, extras, finish, sync): appointment holds them. */
typealias BookingActions = appointment.AppointmentBookingCallbacks
