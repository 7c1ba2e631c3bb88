/*
 * Logs in through the default API and builds an Auth session from the response and that API's url
 * and name.
 */
package app.auth2

import app.model.Auth

internal suspend fun AuthRepository.fetchPageContinuation(
    pageNumber: Int,
    query: String
): Auth {
    val u = apiFactory.getDefaultApi()
    val result = u.api.loginWithToken(pageNumber, query)
    return buildSession(result, u.url, u.name.value)
}
