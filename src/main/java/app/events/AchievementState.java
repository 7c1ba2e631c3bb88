package app.events;

/**
 * Marker for the states of the achievements screen.
 */
public interface AchievementState {
}
