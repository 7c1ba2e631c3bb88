/*
 * Runs a login for EnvironmentLoginViewModel with its loading flag raised around the repository
 * call, and posts an AuthResultWithClose event built from either the result's flow step or a step
 * chosen by failure type. Cancellation is rethrown, so a cancelled login posts no event.
 */
package app.viewmodel

import app.domain.user.AuthFailure
import app.domain.user.Email
import app.domain.user.ParseFailure
import app.domain.user.ServerFailure
import app.domain.user.SessionExpired
import app.events.AuthResultWithClose
import app.storage.DefaultFlowStep
import app.storage.NetworkErrorStep
import app.storage.ParseFailureStep
import app.storage.ServerErrorStep
import java.util.concurrent.CancellationException

internal class AuthenticateCoroutine(
    private val owner: EnvironmentLoginViewModel,
    private val username: String,
    private val password: String
) {
    suspend fun run() {
        // Any exception from constructing Email is raised before the try, so it reaches the caller
        // and neither the loading flag nor an event is touched.
        Email(username)

        try {
            owner.setLoading(true)
            val result = owner.userRepository.login(username, password)
            owner.postEvent(AuthResultWithClose(result.toFlowStep(), false))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // AuthFailure and SessionExpired both map to DefaultFlowStep, and any type not listed
            // falls to NetworkErrorStep.
            val mapped = when (e) {
                is AuthFailure -> DefaultFlowStep
                is SessionExpired -> DefaultFlowStep
                is ParseFailure -> ParseFailureStep
                is ServerFailure -> ServerErrorStep
                else -> NetworkErrorStep
            }
            owner.postEvent(AuthResultWithClose(mapped, false))
        } finally {
            // Runs after success, failure and cancellation alike, so loading is always cleared
            // once it was set.
            owner.setLoading(false)
        }
    }
}
