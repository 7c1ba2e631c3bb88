package app.events;

/**
 * Empty base for option events.
 */
public abstract class BaseOption {
}
