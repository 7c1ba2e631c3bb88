/*
 * Wraps DoctorAppSettings as a ViewState subtype for the screen.
 */
package app.events

import app.settings3.DoctorAppSettings

data class Settings3(val settings: DoctorAppSettings) : ViewState()
