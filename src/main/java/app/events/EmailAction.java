package app.events;

/**
 * Marker for actions on an e-mail address.
 */
public interface EmailAction {
}
