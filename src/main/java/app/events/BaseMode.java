package app.events;

/**
 * Empty base for mode events.
 */
public abstract class BaseMode {
}
