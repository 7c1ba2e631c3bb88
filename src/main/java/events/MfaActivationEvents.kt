package events

/*
 * One-off events of the MFA activation screen (MfaActivationViewModel posts them while it asks the
 * backend for the activation page).
 */

/** The request for the activation page has started. */
object MfaActivationStarted

/** The request for the activation page failed; nothing is opened. */
object MfaActivationFailed

/** The activation page to open in the browser. */
data class OpenActivationUrl(val url: String)
