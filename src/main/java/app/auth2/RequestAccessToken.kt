/*
 * Obtains an OAuth access token through a client_credentials request to the configured token
 * endpoint. run builds a local service on the config store's plain client and posts the client id,
 * secret and scope from the config info. It returns an OAuthToken that wraps only the access token
 * from the response.
 */
package app.auth2

import app.network3.HttpClientProvider as ApiConfig
import app.auth.DMAuthConfigInfo
import app.domain.user.OAuthToken
import com.h43.jalrarix.net.DMAuthTokenConfigAPI

class RequestAccessToken(
    private val repository: app.auth2.DMAuthRepository,
    private val config: DMAuthConfigInfo
) {
    suspend fun run(): OAuthToken {
        val holder = repository.authApiHolder
        // The cast throws ClassCastException if the holder's config store is not an
        // HttpClientProvider.
        val provider = holder.configStore as ApiConfig
        val client = provider.authClient

        val api = holder.createLocalService(client, DMAuthTokenConfigAPI::class.java)
        val response = api.fetchTokenConfig(
            config.url,
            "client_credentials",
            config.clientId,
            config.clientSecret,
            config.audience
        )
        
        return OAuthToken(response.accessToken)
    }
}

// The auth requests go through the config store's plain client.
private val ApiConfig.authClient get() = plainClient

// The client_credentials request of the config endpoint: token endpoint, config client and scope.
private val DMAuthConfigInfo.url get() = tokenEndpoint
private val DMAuthConfigInfo.clientId get() = configClientId
private val DMAuthConfigInfo.clientSecret get() = configClientSecret
private val DMAuthConfigInfo.audience get() = scope
