/*
 * Exchanges a username and password for OAuth2 tokens through a service built over the plain
 * client. It then converts the response into tokens tagged with the username, client id, device
 * model and host.
 */
package app.auth2

import app.model.OAuth2
import app.network3.HttpClientProvider
import com.h43.jalrarix.net.DMAuthTokensAPI

suspend fun DMAuthRepository.fetchTokens(
    username: String,
    password: String,
    grantType: String,
    clientId: String,
    clientSecret: String,
    deviceModel: String,
    customHost: String?
): OAuth2 {
    val safeClient = (authApiHolder.configStore as HttpClientProvider).plainClient
    val api = authApiHolder.createLocalService(safeClient, DMAuthTokensAPI::class.java)
    val token = api.exchangeCodeForTokens(username, password, grantType, clientId, clientSecret)
    return token.toAuthTokens(username, clientId, deviceModel, customHost)
}
