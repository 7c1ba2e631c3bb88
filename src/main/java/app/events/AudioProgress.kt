package app.events

/** The playback state of an audio message (TimelineBuildCoroutine: the timeline's Audio items carry it). */
typealias AudioProgress = PlaybackStatus
