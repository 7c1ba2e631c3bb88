/*
 * Switches to the environment resolved from direct.env and persists it. It then authenticates the
 * session with the direct user id and login token and posts the result. Loading brackets the work,
 * and any failure other than cancellation posts DirectLoginFailed.
 */
package app.viewmodel

import app.environment.resolveEnvironment
import app.settings2.DeviceSettings
import java.util.concurrent.CancellationException
import viewstate.DirectLoginFailed
import viewstate.DirectLoginSucceeded

internal suspend fun switchEnvironment(viewModel: DirectLoginViewModel, direct: Direct) {
    try {
        viewModel.setLoading(true)
        val authService = viewModel.authService
        val environmentId = resolveEnvironment(direct.env, authService.settingsProvider.availableEnvironments())

        // Save as current environment
        val deviceSettings = (authService.settingsProvider.deviceSettings as DeviceSettings)
        // Unlike loadEnvironment, this always writes the environment, both to preferences and to
        // the live currentEnv value.
        deviceSettings.store.preferences
            .edit()
            .putString("currentEnv", environmentId)
            .apply()
        deviceSettings.currentEnv.value = environmentId

        val result = viewModel.repository.authenticateSession(
            scanId = direct.userId,
            authToken = direct.loginToken
        )
        viewModel.postEvent(DirectLoginSucceeded(result))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        viewModel.postEvent(DirectLoginFailed)
    } finally {
        viewModel.setLoading(false)
    }
}
