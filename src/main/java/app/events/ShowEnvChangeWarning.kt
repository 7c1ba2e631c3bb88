package app.events

import app.domain.user.Environment

/**
 * A DialogState like AuthResultWithClose, holding a single Environment.
 */
data class ShowEnvChangeWarning(val env: Environment) : DialogState()
