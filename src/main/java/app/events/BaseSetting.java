package app.events;

/**
 * Empty base for setting events.
 */
public abstract class BaseSetting {
}
