/*
 * Runs the environment login with a loading flag and turns failures into a SignInFailed event.
 */
package app.viewmodel

import app.events.SignInFailed
import kotlinx.coroutines.CancellationException

private suspend fun EnvironmentLoginViewModel.signInJob(username: String) {
    try {
        setLoading(true)
        collectEnvironmentResult(username) { environmentLogin(username) }
    } catch (throwable: Throwable) {
        // Cancellation propagates; any other throwable becomes SignInFailed.
        when (throwable) {
            is CancellationException -> throw throwable
            else -> { postEvent(SignInFailed) }
        }
    } finally {
        setLoading(false)
    }
}
