/*
 * Refreshes OAuth tokens as a suspend function object that DMAuthRepository.refreshTokens runs
 * through withDispatcher. Each call builds a tokens service on the plain client and sends grant
 * type refresh_token. It then passes the given refresh token, secret, scope and redirect URI to
 * toAuthTokens along with the reply.
 */
package app.auth2

import app.network3.HttpClientProvider
import com.h43.jalrarix.net.DMAuthTokensAPI

internal class RefreshTokenRequest(
    private val repository: DMAuthRepository,
    private val refreshToken: String,
    private val clientId: String,
    private val clientSecret: String,
    private val scope: String,
    private val redirectUri: String?,
) : suspend () -> AuthTokens {
    override suspend fun invoke(): AuthTokens {
        val holder = repository.authApiHolder
        val api = holder.createLocalService(
            (holder.configStore as HttpClientProvider).plainClient,
            DMAuthTokensAPI::class.java,
        )
        val tokens = api.refreshTokens(
            refreshToken = refreshToken,
            grantType = "refresh_token",
            clientId = clientId,
            clientSecret = clientSecret,
            scope = scope,
        )
        return tokens.toAuthTokens(
            refreshToken = refreshToken,
            clientSecret = clientSecret,
            scope = scope,
            redirectUri = redirectUri,
        )
    }
}
