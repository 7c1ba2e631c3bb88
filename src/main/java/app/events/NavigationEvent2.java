package app.events;

/**
 * Empty base for start screen navigation.
 */
public abstract class NavigationEvent2 {
}
