package presenters

/**
 * The booking screen's presenter, handed to its view model's factory with the comfort flag
 * (AppointmentBookingCallbacks kind 11); the screen holds none until one is set.
 */
interface BookingPresenter
