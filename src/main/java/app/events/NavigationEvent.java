package app.events;

/**
 * Empty base for navigation events.
 */
public abstract class NavigationEvent {
}
