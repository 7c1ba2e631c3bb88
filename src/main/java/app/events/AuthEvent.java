package app.events;

/**
 * Empty base for events of the sign-in flow.
 */
public abstract class AuthEvent {
}
