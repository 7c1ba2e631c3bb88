package app.auth2

import app.model.OAuth2
import app.network3.HttpClientProvider
import com.h43.jalrarix.net.DMAuthTokensAPI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import java.io.IOException

/**
 * DMAuthRepository.requestTokens: trades a sign-in [code] (with the PKCE [codeVerifier] when there
 * is one) for the account's session at the sign-in service's token grant. The session refreshes
 * and ends at the same service's token and logout endpoints (DMAuthTokensAPI's paths on the
 * selected environment).
 */
internal class TokenRequest(
    private val repository: DMAuthRepository,
    private val code: String,
    private val clientId: String,
    private val clientSecret: String,
    private val scope: String,
    private val codeVerifier: String,
    private val redirectUri: String,
    private val grantType: String,
) : suspend () -> OAuth2 {
    override suspend fun invoke(): OAuth2 {
        val holder = repository.authApiHolder
        // The cast throws ClassCastException if configStore is not an HttpClientProvider.
        val api = holder.createLocalService(
            (holder.configStore as HttpClientProvider).plainClient,
            DMAuthTokensAPI::class.java,
        )
        val tokens = api.requestTokens(code, grantType, clientId, clientSecret, scope, codeVerifier, redirectUri)
        val base = repository.configProvider.getSelectedEnvironment().apiUrl.toHttpUrl()
        return tokens.toAuthTokens(
            base.resolve("oauth/token").toString(),
            scope,
            clientId,
            base.resolve("oauth/logout")?.toString(),
        )
    }
}

/**
 * DMAuthRepository.sendAuthRequest: ends the session of [idToken] at the service's
 * [logoutEndpoint] (as AuthTokenStore ends an account's session). A failed request throws
 * IOException.
 */
internal class AuthRequest(
    private val repository: DMAuthRepository,
    private val idToken: String,
    private val logoutEndpoint: String,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val client = (repository.authApiHolder.configStore as HttpClientProvider).plainClient
        withContext(Dispatchers.IO) {
            val form = FormBody.Builder().add("id_token_hint", idToken).build()
            val request = Request.Builder().url(logoutEndpoint)
                .header("Authorization", "Bearer $idToken")
                .post(form)
                .build()
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) throw IOException("logout failed: HTTP ${response.code}")
            }
        }
    }
}
