package app.viewmodel

import app.auth2.AuthRepository
import app.auth2.submitPayloadCoroutine
import app.events.EmailSent
import app.events.PasswordAction
import kotlinx.coroutines.withContext

/**
 * Sign-in link flow:
 *
 * 1. Submit the email on the auth client's dispatcher.
 * 2. Emit an [EmailSent] event for the UI.
 */
internal suspend fun EnvironmentLoginViewModel.loginLinkSender(email: String) {
    val authClient = userRepository.remoteClient as AuthRepository
    // withContext suspends until submission finishes, so EmailSent is emitted only after it
    // returns; a throw skips it.
    withContext(authClient.dispatcher) {
        submitPayloadCoroutine(authClient, email)
    }
    this.finishLoading(EmailSent(PasswordAction.LoginLink, email))
}
