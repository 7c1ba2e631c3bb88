package app.events;

/**
 * Empty base for video events.
 */
public abstract class VideoEvent {
}
