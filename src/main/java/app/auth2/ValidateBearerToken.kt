/*
 * Ends a session by sending a logout request, carrying the access token as a Bearer authorization
 * value along with the refresh token, through the config store's plain client.
 */
package app.auth2

import app.network3.HttpClientProvider as ApiConfig
import com.h43.jalrarix.net.DMAuthTokensAPI

class ValidateBearerToken(
    private val repository: app.auth2.DMAuthRepository,
    private val accessToken: String,
    private val refreshToken: String
) {
    suspend fun run() {
        val holder = repository.authApiHolder
        // Throws ClassCastException if the config store is not an HttpClientProvider.
        val provider = holder.configStore as ApiConfig
        val client = provider.authClient

        val api = holder.createLocalService(client, DMAuthTokensAPI::class.java)
        api.logout(
            "Bearer $accessToken",
            refreshToken,
            "https://app.example"
        )
    }
}

// The auth requests go through the config store's plain client.
private val ApiConfig.authClient get() = plainClient
