package recording

/**
 * The video capture page of a VideoRecordingHost (app.ui2.SettingsFragment, the video recording
 * page); the host keeps it across state saves.
 */
typealias VideoRecordingFragment = app.ui2.SettingsFragment
