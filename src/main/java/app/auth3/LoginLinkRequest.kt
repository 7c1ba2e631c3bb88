package app.auth3

import app.domain.user.AbortError
import app.domain.user.NetworkError
import app.domain.user.ParseFailure
import app.domain.user.TimeoutError
import app.events.AuthResultWithClose
import app.events.LoginType2
import app.events.PasswordInput
import app.storage.ContinueStep
import app.storage.NetworkFailed
import app.storage.ParseFailed
import app.storage.ServerFailed
import app.storage.Unknown
import app.viewmodel.EnvironmentLoginViewModel
import app.viewmodel.loginLinkSender
import java.util.concurrent.CancellationException

/**
 * The patient e-mail step (EmailFragment): the account's environment is resolved first; an
 * environment that signs in through DM auth opens the web sign-in, otherwise the password step
 * follows ([passwordLogin]) or a sign-in link is mailed. Failures are posted as their login step,
 * as fetchEnvironmentData posts them.
 */
internal suspend fun EnvironmentLoginViewModel.sendLoginLink(email: String, passwordLogin: Boolean) {
    try {
        collectEnvironmentResult(email) { step ->
            when {
                (step as ContinueStep).loginFlow == 2 -> fetchEnvironmentData(email)
                passwordLogin -> finishLoading(PasswordInput(email, LoginType2.PatientLogin))
                else -> loginLinkSender(email)
            }
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        val error = when (e) {
            is TimeoutError, is AbortError -> ServerFailed
            is ParseFailure -> ParseFailed
            is NetworkError -> NetworkFailed
            else -> Unknown
        }
        setLoading(false)
        postEvent(AuthResultWithClose(error, false))
    }
}
