package app.events;

/**
 * Empty base for go-to events.
 */
public abstract class BaseGoTo {
}
