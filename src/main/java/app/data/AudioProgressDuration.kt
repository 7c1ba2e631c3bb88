/*
 * Holds an audio playback position and total length in milliseconds; either may be null.
 */
package app.data

data class AudioProgressDuration(
    val progressMs: Int?,
    val durationMs: Int?
)
