/*
 * Runs a direct login from the given credentials. If the contact lookup returns an environment id,
 * that id becomes the current environment. The presets for the policy are then fetched, tokens are
 * requested with them, and the result is posted. Loading is set before the work starts and is
 * cleared in finally on every exit path.
 */
package app.viewmodel

import app.events.DmAuthCredentials
import app.domain.user.NoConnectionException
import app.domain.user.RequestTimeoutException
import app.domain.user.ServerException
import app.domain.user.UnauthorizedException
import app.settings2.DeviceSettings
import app.storage.AuthOutcome
import app.storage.NetworkFailure
import app.storage.ServerFailure
import app.storage.Unauthorized
import app.storage.UnknownFailure
import java.util.concurrent.CancellationException
import viewstate.DirectLoginSucceeded

internal suspend fun loadEnvironment(viewModel: DirectLoginViewModel, credentials: DmAuthCredentials) {
    try {
        viewModel.setLoading(true)
        val authService = viewModel.authService
        // Set environment if provided
        val environmentId = authService.getContact(credentials.code)
        val deviceSettings = (authService.settingsProvider.deviceSettings as DeviceSettings)
        if (environmentId != null) {
            // The id is both persisted under "currentEnv" and pushed into the live currentEnv
            // value, so later reads and observers agree; apply writes asynchronously.
            deviceSettings.store.preferences
                .edit()
                .putString("currentEnv", environmentId)
                .apply()
            deviceSettings.currentEnv.value = environmentId
        }

        // Load configuration presets for the policy
        val presets = viewModel.configurationService.api.getConfigurationByPolicyId(credentials.policyId)

        // Request tokens with the presets
        val result = viewModel.repository.requestTokens(presets, credentials.platformName, null)
        viewModel.postEvent(DirectLoginSucceeded(result))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        // Map the failure to an auth outcome
        val outcome: AuthOutcome = when (e) {
            is NoConnectionException, is RequestTimeoutException -> NetworkFailure
            is UnauthorizedException -> Unauthorized
            is ServerException -> ServerFailure
            else -> UnknownFailure
        }
        viewModel.postEvent(DirectLoginSucceeded(outcome))
    } finally {
        viewModel.setLoading(false)
    }
}
