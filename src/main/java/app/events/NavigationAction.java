package app.events;

/**
 * Empty base for navigation actions.
 */
public abstract class NavigationAction {
}
