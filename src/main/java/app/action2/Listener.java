package app.action2;

/**
 * Marker for the view models that screens hand to their file pickers and launchers.
 */
public interface Listener {
}
