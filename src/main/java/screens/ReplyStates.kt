package screens

import app.settings3.DoctorAppSettings

/** The reply settings of a doctor account while replies are turned off. */
object ReplyDisabledState

/** The reply settings of a doctor account that has no settings stored yet. */
object ReplyDefaultState

/** The reply settings of a doctor account as stored. */
data class ReplySettingsState(val settings: DoctorAppSettings)
