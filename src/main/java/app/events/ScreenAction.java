package app.events;

/**
 * Marker for actions that show or share a screen.
 */
public interface ScreenAction {
}
