package app.di;

/**
 * Base of the states and events of the appointment screens (SimpleState, CallPhone, ...).
 */
public abstract class AppointmentEvent {
}
