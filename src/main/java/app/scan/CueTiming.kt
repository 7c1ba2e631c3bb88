package app.scan

import app.player2.MasterPlaylistPlayer
import playback.Timeline

/** The cue player's track timings (its timeline), as the cue screen's delays count them. */
val MasterPlaylistPlayer.timing: Timeline
    get() = timeline

/**
 * One pass of the looping cue: the playlist's whole length in milliseconds (0 until every track
 * has prepared).
 */
val Timeline.stepDurationMs: Long
    get() = totalDuration.toLong()
