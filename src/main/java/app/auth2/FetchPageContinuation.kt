package app.auth2

import app.login.LoginResponse

internal suspend fun AuthRepository.fetchPageContinuation(
    pageNumber: Int,
    query: String
): LoginResponse {
    // Session keeps the URL and name of the endpoint that answered.
    val u = apiFactory.defaultEndpoint()
    val result = u.api.loginWithToken(pageNumber, query)
    return buildSession(result, u.url, u.name)
}
