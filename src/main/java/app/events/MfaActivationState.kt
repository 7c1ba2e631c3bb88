package app.events

/**
 * Two-factor authentication state of the account shown by the MFA activation screen.
 */
sealed class MfaActivationState

/** Activated; contact is the support address to write to for turning it off (FlowStepCollector kind 20). */
data class MfaActivated(val contact: String) : MfaActivationState()

object MfaNotActivated : MfaActivationState()
