package app.events

/**
 * A DialogState like AuthResultWithClose, holding the id of a single environment.
 */
data class ShowEnvChangeWarning(val environment: String) : DialogState()
