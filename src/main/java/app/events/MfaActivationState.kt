package app.events

/**
 * Two-factor authentication state of the account shown by the MFA activation screen.
 */
sealed class MfaActivationState

/** Activated; contact is where the codes are sent (the account's e-mail). */
data class MfaActivated(val contact: String) : MfaActivationState()

object MfaNotActivated : MfaActivationState()
