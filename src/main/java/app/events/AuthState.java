package app.events;

/**
 * Empty base for states of the sign-in web flow.
 */
public abstract class AuthState {
}
