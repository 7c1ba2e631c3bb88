/*
 * Sends a password-reset email through the repository while loading is shown. Success is reported
 * through finishLoading with EmailSent, and any failure other than cancellation is posted as
 * EmailFailed. Email(email) runs before the try, so if it throws, loading is never toggled.
 */
package app.viewmodel

import app.domain.user.Email
import app.events.EmailFailed
import app.events.EmailSent
import app.events.PasswordAction
import java.util.concurrent.CancellationException

internal class ResetPasswordCoroutine(private val owner: EnvironmentLoginViewModel, private val email: String) {
    suspend fun run() {
        Email(email)

        try {
            owner.setLoading(true)
            owner.userRepository.sendPasswordReset(email)
            owner.finishLoading(EmailSent(PasswordAction.ResetPassword, email))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            owner.postEvent(EmailFailed)
        } finally {
            owner.setLoading(false)
        }
    }
}
