package app.events;

/**
 * Empty base for events that open a patient, a scan or a message screen.
 */
public abstract class BusinessServices {
}
