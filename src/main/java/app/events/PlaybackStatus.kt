/*
 * A playback flag plus an optional VideoProgress, compared by value.
 */
package app.events

data class PlaybackStatus(val isPlaying: Boolean, val progress: VideoProgress?)
