package app.events;

/**
 * Empty base for error events.
 */
public abstract class BaseError {
}
