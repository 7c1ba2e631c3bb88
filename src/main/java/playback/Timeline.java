package playback;

import java.util.List;

/**
 * Track durations of a playlist, in milliseconds and in track order, and their sum. The master
 * player fills both once every track has prepared.
 */
public final class Timeline {
    public List durations;
    public int totalDuration;
}
