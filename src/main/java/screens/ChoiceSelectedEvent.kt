package screens

import app.events.ViewEvent

/** The scan center's option the patient picked (its int code), posted by ScanCenterViewModel. */
data class ChoiceSelectedEvent(@JvmField val choice: Int) : ViewEvent()
