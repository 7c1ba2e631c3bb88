/*
 * Asks the default API to start password recovery for the given token; any result is discarded.
 */
package app.auth2

internal suspend fun loadTokenCoroutine(repository: AuthRepository, token: String) {
        repository.apiFactory.getDefaultApi().api.requestPasswordRecovery(token)
    }
