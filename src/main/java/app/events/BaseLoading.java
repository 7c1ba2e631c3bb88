package app.events;

/**
 * Empty base for loading states.
 */
public abstract class BaseLoading {
}
