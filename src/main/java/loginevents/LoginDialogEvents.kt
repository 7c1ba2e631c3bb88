package loginevents

import app.events.DialogState

/** Opens the device's e-mail app (after a sign-in link was sent). */
object OpenEmailApp : DialogState()

/** Asks for the hidden code that opens the environment choice. */
object ShowSecretCodePrompt : DialogState()

/** Shows the sign-in information message. */
object ShowInfoDialog : DialogState()

/** Closes the sign-in flow. */
object CloseLoginFlow : DialogState()
