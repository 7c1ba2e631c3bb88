package app.events

/*
 * One-off events of the MFA activation screen (MfaActivationViewModel, MfaWebViewClient); the
 * screen's handler is app.account.ActionDispatcher kind 2.
 */

/** The activation URL is being requested. */
object MfaActivationStarted

/** The activation URL could not be had. */
object MfaActivationFailed

/** The activation page to show in the screen's web view. */
data class OpenActivationUrl(val url: String)

/** The activation page could not be loaded (no connection, or the web view's renderer died). */
object FloatingWindowGravity
