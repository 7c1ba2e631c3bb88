/*
 * Sends a login link email request carrying the given content through the default API.
 */
package app.auth2

import app.request.EmailRequest

internal suspend fun submitPayloadCoroutine(repository: AuthRepository, content: String) {
        repository.apiFactory.getDefaultApi().api.sendLoginLinkEmail(EmailRequest(content))
    }
