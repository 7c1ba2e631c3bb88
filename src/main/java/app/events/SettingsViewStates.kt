package app.events

/**
 * The doctor notification settings screen (MfaFragment) before its settings are known: render
 * leaves the banner, group and switches as they are.
 */
object SettingsLoading : ViewState()

/**
 * The doctor notification settings cannot be shown (the settings flow's error flag is set):
 * render hides the switch group and shows the offline banner.
 */
object SettingsUnavailable : ViewState()
