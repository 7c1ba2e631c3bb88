package app.events;

/**
 * Empty base for quick reply events.
 */
public abstract class ApiResolver {
}
