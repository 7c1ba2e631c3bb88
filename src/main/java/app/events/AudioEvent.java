package app.events;

/**
 * Empty base for audio and tap events.
 */
public abstract class AudioEvent {
}
