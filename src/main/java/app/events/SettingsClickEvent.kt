package app.events

/** What a click of the profile settings hands to its view model (SettingsClickAction variant 4). */
sealed class SettingsClickEvent {
    object Click : SettingsClickEvent()
}
