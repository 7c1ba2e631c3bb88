package app.events;

/**
 * Empty base for update-screen navigation.
 */
public abstract class NavigationAction2 {
}
