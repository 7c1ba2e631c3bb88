package app.video

/**
 * Represents the progression of a video.
 */
data class VideoProgress(val endPositionMs: Int?, val durationMs: Int?)
