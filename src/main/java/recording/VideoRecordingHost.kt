package recording

/** A screen that hosts a VideoRecordingFragment. */
interface VideoRecordingHost
