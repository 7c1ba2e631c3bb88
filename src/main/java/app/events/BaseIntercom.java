package app.events;

/**
 * Empty base for chat and mail events.
 */
public abstract class BaseIntercom {
}
