package app.media3

/**
 * A step shown before a scan: a video, a YouTube link or a Scanbox state.
 */
abstract class PrescanStepType
