package presenters

/**
 * What the booking screen hands to its view model's factory with the comfort flag
 * (AppointmentBookingCallbacks kind 11): the patient the screen was opened for, as its starter
 * put it in the intent (ScanAssistHolder.onNextAppointmentAction), which SyncViewModel's binding
 * takes first.
 */
typealias BookingPresenter = app.model.PatientIdentity
