package app.events;

/**
 * Empty base for confirmation events.
 */
public abstract class BaseConfirm {
}
