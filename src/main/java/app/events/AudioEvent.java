package app.events;

/**
 * Marker for audio events: download progress and taps.
 */
public interface AudioEvent {
}
