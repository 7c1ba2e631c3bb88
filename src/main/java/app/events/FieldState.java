package app.events;

/**
 * Empty base for the states of a text field.
 */
public abstract class FieldState {
}
