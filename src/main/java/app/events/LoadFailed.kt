package app.events

/**
 * Event posted when a screen's load failed (the regulatory label could not be opened, the patient
 * info could not be loaded); the screen shows its error message.
 */
object LoadFailed
